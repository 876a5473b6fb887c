// Stand-in of Minecraft 1.20.1's net.minecraft.network.chat.Component: literal/translatable text with style and siblings; getString() resolves it; JSON (de)serializer.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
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

    /** The text as the client shows it (translations resolved, formatting dropped). */
    @Override
    default String getString() {
        StringBuilder b = new StringBuilder(m_214077_().resolve());
        for (Component sibling : m_7360_()) b.append(sibling.getString());
        return b.toString();
    }

    default MutableComponent m_6879_() { // plainCopy
        return MutableComponent.m_237204_(m_214077_());
    }

    default MutableComponent m_6881_() { // copy
        return new MutableComponent(m_214077_(), new ArrayList<>(m_7360_()), m_7383_());
    }

    static Component m_130674_(String text) { // nullToEmpty
        return text != null ? m_237113_(text) : CommonComponents.f_237098_;
    }

    static MutableComponent m_237113_(String text) { // literal
        return MutableComponent.m_237204_(new LiteralContents(text));
    }

    static MutableComponent m_237115_(String key) { // translatable
        return MutableComponent.m_237204_(new TranslatableContents(key, null, TranslatableContents.f_237494_));
    }

    static MutableComponent m_237110_(String key, Object... args) { // translatable
        return MutableComponent.m_237204_(new TranslatableContents(key, null, args));
    }

    static MutableComponent m_264568_(String key, String fallback) { // translatableWithFallback
        return MutableComponent.m_237204_(new TranslatableContents(key, fallback, TranslatableContents.f_237494_));
    }

    static MutableComponent m_264642_(String key, String fallback, Object... args) { // translatableWithFallback
        return MutableComponent.m_237204_(new TranslatableContents(key, fallback, args));
    }

    static MutableComponent m_237119_() { // empty
        return MutableComponent.m_237204_(ComponentContents.f_237124_);
    }

    /** Component <-> vanilla chat JSON ({"text":..}, {"translate":..,"with":[..]}, style keys, "extra"). */
    class Serializer {
        private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

        private Serializer() {
        }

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
            ComponentContents contents = component.m_214077_();
            if (contents == ComponentContents.f_237124_) {
                o.addProperty("text", "");
            } else if (contents instanceof LiteralContents literal) {
                o.addProperty("text", literal.f_237368_());
            } else if (contents instanceof TranslatableContents t) {
                o.addProperty("translate", t.m_237508_());
                if (t.m_264577_() != null) o.addProperty("fallback", t.m_264577_());
                if (t.m_237523_().length > 0) {
                    JsonArray with = new JsonArray();
                    for (Object arg : t.m_237523_()) {
                        with.add(arg instanceof Component c ? m_130716_(c) : new JsonPrimitive(String.valueOf(arg)));
                    }
                    o.add("with", with);
                }
            } else {
                throw new IllegalArgumentException("Don't know how to serialize " + contents + " as a Component");
            }
            return o;
        }

        public static MutableComponent m_130701_(String json) { // fromJson
            if (json == null) return null;
            JsonElement element = JsonParser.parseString(json);
            return element == null || element instanceof JsonNull ? null : m_130691_(element);
        }

        public static MutableComponent m_130691_(JsonElement json) { // fromJson
            if (json.isJsonPrimitive()) return m_237113_(json.getAsString());
            if (json.isJsonArray()) {
                MutableComponent first = null;
                for (JsonElement e : json.getAsJsonArray()) {
                    MutableComponent c = m_130691_(e);
                    if (first == null) first = c;
                    else first.m_7220_(c);
                }
                if (first == null) throw new JsonParseException("Unexpected empty array of components");
                return first;
            }
            if (!json.isJsonObject()) throw new JsonParseException("Don't know how to turn " + json + " into a Component");
            JsonObject o = json.getAsJsonObject();
            MutableComponent m;
            if (o.has("text")) {
                String text = o.get("text").getAsString();
                m = text.isEmpty() ? m_237119_() : m_237113_(text);
            } else if (o.has("translate")) {
                String key = o.get("translate").getAsString();
                String fallback = o.has("fallback") ? o.get("fallback").getAsString() : null;
                Object[] args = TranslatableContents.f_237494_;
                if (o.has("with")) {
                    JsonArray with = o.getAsJsonArray("with");
                    args = new Object[with.size()];
                    for (int i = 0; i < args.length; i++) args[i] = unwrapTextArgument(m_130691_(with.get(i)));
                }
                m = m_264642_(key, fallback, args);
            } else {
                throw new JsonParseException("Don't know how to turn " + json + " into a Component");
            }
            if (o.has("extra")) {
                JsonArray extra = o.getAsJsonArray("extra");
                if (extra.isEmpty()) throw new JsonParseException("Unexpected empty array of components");
                for (JsonElement e : extra) m.m_7220_(m_130691_(e));
            }
            m.m_6270_(Style.Serializer.deserialize(o));
            return m;
        }

        private static Object unwrapTextArgument(Component c) {
            if (c.m_7383_().m_131179_() && c.m_7360_().isEmpty() && c.m_214077_() instanceof LiteralContents literal) {
                return literal.f_237368_();
            }
            return c;
        }
    }
}
