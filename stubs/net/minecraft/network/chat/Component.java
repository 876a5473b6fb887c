// Stand-in of Minecraft 1.20.1's net.minecraft.network.chat.Component: literal/translatable text with style and siblings; getString() resolves it; JSON (de)serializer.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.contents.LiteralContents;
import net.minecraft.network.chat.contents.TranslatableContents;

public interface Component extends com.mojang.brigadier.Message {
    Style m_7383_(); // getStyle

    ComponentContents m_214077_(); // getContents

    List<Component> m_7360_(); // getSiblings

    @Override
    default String getString() {
        StringBuilder b = new StringBuilder(m_214077_().resolve());
        for (Component sibling : m_7360_()) b.append(sibling.getString());
        return b.toString();
    }

    default MutableComponent m_6881_() { // copy
        return new MutableComponent(m_214077_(), new ArrayList<>(m_7360_()), m_7383_());
    }

    static MutableComponent m_237113_(String text) { // literal
        return MutableComponent.m_237204_(new LiteralContents(text));
    }

    static MutableComponent m_237115_(String key) { // translatable
        return m_237110_(key);
    }

    static MutableComponent m_237110_(String key, Object... args) { // translatable
        return MutableComponent.m_237204_(new TranslatableContents(key, args));
    }

    static MutableComponent m_237119_() { // empty
        return MutableComponent.m_237204_(ComponentContents.f_237124_);
    }

    class Serializer {
        private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

        public static String m_130703_(Component component) { // toJson
            return GSON.toJson(m_130716_(component));
        }

        public static JsonElement m_130716_(Component component) { // toJsonTree
            JsonObject o = new JsonObject();
            if (!component.m_7383_().m_131179_()) Style.Serializer.serialize(component.m_7383_(), o);
            if (!component.m_7360_().isEmpty()) {
                JsonArray extra = new JsonArray();
                for (Component sibling : component.m_7360_()) extra.add(m_130716_(sibling));
                o.add("extra", extra);
            }
            if (component.m_214077_() instanceof TranslatableContents t) {
                o.addProperty("translate", t.m_237508_());
                if (t.m_237523_().length > 0) {
                    JsonArray with = new JsonArray();
                    for (Object arg : t.m_237523_()) {
                        with.add(arg instanceof Component c ? m_130716_(c) : new JsonPrimitive(String.valueOf(arg)));
                    }
                    o.add("with", with);
                }
            } else {
                o.addProperty("text", component.m_214077_().resolve());
            }
            return o;
        }

        public static MutableComponent m_130701_(String json) { // fromJson
            JsonElement element = json == null ? null : JsonParser.parseString(json);
            return element == null || element.isJsonNull() ? null : m_130691_(element);
        }

        public static MutableComponent m_130691_(JsonElement json) { // fromJson
            if (json.isJsonPrimitive()) return m_237113_(json.getAsString());
            JsonObject o = json.getAsJsonObject();
            MutableComponent m;
            if (o.has("translate")) {
                JsonArray with = o.has("with") ? o.getAsJsonArray("with") : new JsonArray();
                Object[] args = new Object[with.size()];
                for (int i = 0; i < args.length; i++) {
                    args[i] = with.get(i).isJsonPrimitive() ? with.get(i).getAsString() : m_130691_(with.get(i));
                }
                m = m_237110_(o.get("translate").getAsString(), args);
            } else {
                String text = o.get("text").getAsString();
                m = text.isEmpty() ? m_237119_() : m_237113_(text);
            }
            if (o.has("extra")) for (JsonElement e : o.getAsJsonArray("extra")) m.m_7220_(m_130691_(e));
            return m.m_6270_(Style.Serializer.deserialize(o));
        }
    }
}
