package app.classifier;

import android.content.Context;

/**
 * The SDK's model kinds. Each one's text is the model's name, which is also the folder its files
 * are unpacked into and the name in the model list.
 */
public class Models {

    public enum ModelType {
        DOC_CLASSIFY("doc_classify"),
        IMAGE_CLASSIFY("image_classify"),
        LABEL_CLASSIFY("label_classify"),
        NOVEL_CLASSIFY("novel_classify"),
        TITLE_CLASSIFY("title_classify"),
        VOLTUNTEER_CLASSIFY("voltunteer_classify"),
        UNION_CLASSIFY("union_classify"),
        UNION_LABEL("union_label"),
        SCAN_DETECT("rect_detection"),
        DEWARP("dewarp"),
        PROMETHEUS_ANALYSE("prometheus_analyse"),
        DEFAULT("default");

        private final String modelName;

        ModelType(String modelName) {
            this.modelName = modelName;
        }

        @Override
        public String toString() {
            // This is the model name, not the constant name; ModelDirs builds folder paths from
            // it, so renaming one moves the folder.
            return modelName;
        }

        /**
         * The kind a document label names ("novel" gives NOVEL_CLASSIFY), or null when no kind
         * matches.
         */
        public static ModelType fromString(String label) {
            if (label == null) {
                return null;
            }
            for (ModelType type : values()) {
                // Matching is case-insensitive: "novel", "novel_classify" and "NOVEL_CLASSIFY" all
                // match, and the first constant in declaration order wins.
                if (type.modelName.equalsIgnoreCase(label) || type.name().equalsIgnoreCase(label)
                        || type.name().equalsIgnoreCase(label + "_CLASSIFY")) {
                    return type;
                }
            }
            return null;
        }

        /**
         * Same as ModelProvider.createModel, with the same exception for kinds it lacks.
         */
        public static <T extends Processor> T create(Context context, ModelType type) {
            return ModelProvider.createModel(context, type);
        }
    }
}
