/*
 * One entry of the annotation settings strip, whose type picks its kind (4 color, 5 line weight, 6
 * font-size button, 7 divider in SlideAdapter); the constructors fill only the field that matches
 * that kind. SlideParamStore creates the entries and sets pixelWidth and selected, and
 * SlideAdapter binds and toggles them.
 */
package com.tordania.pdfview.reader.shell.annotation.widget.adapter;

import editors.ads.reader.log.Preconditions;

public class InkSettingEvent {

    public int type;
    public int width = 30;
    public int color;
    public float weight;
    public boolean sharpFont;
    public boolean selected;
    /**
     * Item view width in pixels, set by SlideParamStore.applyParam from the available edit width.
     */
    public int pixelWidth;


    public InkSettingEvent() {

    }

    public InkSettingEvent(int type, int color) {
        this(type, color, false);
    }

    public InkSettingEvent(int type, boolean sharpFont) {
        this(type, sharpFont, false);
    }

    public InkSettingEvent(int type, int color, boolean selected) {
        this.type = type;
        this.color = color;
        this.selected = selected;
    }

    /**
     * An int second argument picks the color overload instead, so weights must be passed as float.
     */
    public InkSettingEvent(int type, float weight, boolean selected) {
        this.type = type;
        this.weight = weight;
        this.selected = selected;

    }

    public InkSettingEvent(int type, boolean sharpFont, boolean selected) {
        this.type = type;
        this.sharpFont = sharpFont;
        this.selected = selected;
    }


    public static class Builder {

        /**
         * -1 means no type was given; build hands that check to Preconditions.setTracing before
         * copying every field.
         */
        private int type = -1;
        private int width = 30;
        private int color = 0;
        private float weight = -1;
        private boolean sharpFont = false;
        private boolean selected = false;
        private int pixelWidth = -1;


        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder type(int type) {
            this.type = type;
            return this;
        }

        public InkSettingEvent build() {
            Preconditions.setTracing(type != -1);
            InkSettingEvent event = new InkSettingEvent();
            event.type = this.type;
            event.width = this.width;
            event.color = this.color;
            event.weight = this.weight;
            event.sharpFont = this.sharpFont;
            event.selected = this.selected;
            event.pixelWidth = this.pixelWidth;
            return event;
        }

    }
}
