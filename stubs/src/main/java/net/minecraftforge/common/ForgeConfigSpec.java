// Stand-in for Forge's ForgeConfigSpec.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.ConfigSpec;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForgeConfigSpec {
    final ConfigSpec spec = new ConfigSpec();
    final Map<List<String>, String> comments = new HashMap<>();
    private CommentedFileConfig file;

    // A missing or wrong value gets its default.
    public void load(Path path) {
        path.getParent().toFile().mkdirs();
        file = CommentedFileConfig.builder(path).sync().build();
        file.load();
        spec.correct(file);
        comments.forEach(file::setComment);
        save();
    }

    public void save() {
        file.save();
    }

    public static class Builder extends ForgeConfigSpec {
        private final List<String> section = new ArrayList<>();
        private String comment;

        public Builder push(String name) {
            section.add(name);
            return this;
        }

        public Builder pop() {
            section.remove(section.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            IntValue value = add(new IntValue(), name);
            spec.defineInRange(value.path, defaultValue, min, max);
            return value;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            BooleanValue value = add(new BooleanValue(), name);
            spec.define(value.path, defaultValue);
            return value;
        }

        public ForgeConfigSpec build() {
            // Returns this builder, where Forge builds a new spec object.
            return this;
        }

        private <V extends ConfigValue<?>> V add(V value, String name) {
            value.spec = this;
            value.path = new ArrayList<>(section);
            value.path.add(name);
            comments.put(value.path, comment);
            comment = null;
            return value;
        }
    }

    public static class ConfigValue<T> {
        ForgeConfigSpec spec;
        List<String> path;

        public T get() {
            // Before load this throws NullPointerException; Forge throws IllegalStateException.
            return spec.file.get(path);
        }

        public void set(T value) {
            spec.file.set(path, value);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
    }
}
