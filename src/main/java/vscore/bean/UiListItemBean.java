/*
 * Holds a card's drawing settings as a tree: UiListItemBean has a UiList and a UiAttribute, and
 * UiList holds three Title texts and one ImgView. Every leaf value is kept as a String, even
 * sizes, so the code that draws the card must convert them itself. The companion mappers fill and
 * write each class through its getters and setters.
 */
package vscore.bean;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * How a card draws: its texts and image (ui_list) and its item size (ui_attribute). Sizes are
 * fractions of the screen width, numbers or numeric texts.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class UiListItemBean {
    /**
     * Null when the key is absent or its value is not a JSON object, so readers must check it
     * before reaching into the texts.
     */
    private UiList ui_list;
    private UiAttribute ui_attribute;

    public UiList getUi_list() {
        return ui_list;
    }

    public void setUi_list(UiList ui_list) {
        this.ui_list = ui_list;
    }

    public UiAttribute getUi_attribute() {
        return ui_attribute;
    }

    public void setUi_attribute(UiAttribute ui_attribute) {
        this.ui_attribute = ui_attribute;
    }

    /**
     * Groups the card's texts and its image. main_title, bottom_btn and first_title are all Title,
     * so they carry the same three properties, and any of the four may be null.
     */
    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
    public static class UiList {
        private Title main_title;
        private Title bottom_btn;
        private Title first_title;
        private ImgView main_img_view;

        public Title getMain_title() {
            return main_title;
        }

        public void setMain_title(Title main_title) {
            this.main_title = main_title;
        }

        public Title getBottom_btn() {
            return bottom_btn;
        }

        public void setBottom_btn(Title bottom_btn) {
            this.bottom_btn = bottom_btn;
        }

        public Title getFirst_title() {
            return first_title;
        }

        public void setFirst_title(Title first_title) {
            this.first_title = first_title;
        }

        public ImgView getMain_img_view() {
            return main_img_view;
        }

        public void setMain_img_view(ImgView main_img_view) {
            this.main_img_view = main_img_view;
        }
    }

    /**
     * A text of a card: the text, its colour and its font name.
     */
    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
    public static class Title {
        /**
         * Each of the three stays null when its key is missing, and the mapper leaves null ones
         * out when writing.
         */
        private String title;
        private String color;
        private String font;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getFont() {
            return font;
        }

        public void setFont(String font) {
            this.font = font;
        }
    }

    /**
     * Image size as text. The mapper stores a JSON number as its text, e.g. 0.5 as "0.5", so
     * callers must parse it before use.
     */
    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
    public static class ImgView {
        private String vs_width;
        private String vs_height;

        public String getVs_width() {
            return vs_width;
        }

        public void setVs_width(String vs_width) {
            this.vs_width = vs_width;
        }

        public String getVs_height() {
            return vs_height;
        }

        public void setVs_height(String vs_height) {
            this.vs_height = vs_height;
        }
    }

    /**
     * The card's item size, kept as text in the same way as ImgView. It is null when the JSON key
     * is absent or null.
     */
    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
    public static class UiAttribute {
        private String item_width;
        private String item_height;

        public String getItem_width() {
            return item_width;
        }

        public void setItem_width(String item_width) {
            this.item_width = item_width;
        }

        public String getItem_height() {
            return item_height;
        }

        public void setItem_height(String item_height) {
            this.item_height = item_height;
        }
    }
}
