/*
 * Process-wide store of the settings entries for each annotation type and of each type's saved
 * tool param. getItems sends types 1 to 5 to a private getter that builds its list once from a
 * color array resource, adding weight, divider and font-size entries where needed. On every call
 * that getter resizes the entries to the current edit width and re-marks selection from the param
 * loaded through PrefsHelper. The lists are handed out as they are, so SlideAdapter edits the same
 * objects. getParam and updateParam read and write those JSON params, building and saving a
 * default when none is usable.
 */
package com.tordania.pdfview.reader.shell.annotation.widget.adapter;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.shell.annotation.AnnotationDimens;
import com.tordania.pdfview.share.BaseApplication;
import com.tordania.pdfview.share.prefs.PrefsHelper;
import com.tordania.pdfview.share.util.DensityUtils;
import com.tordania.pdfview.share.util.GsonUtils;

import editors.ads.crypto.StringUtils;

import java.util.LinkedList;
import java.util.List;

public class SlideParamStore {

    private static SlideParamStore INSTANCE = new SlideParamStore();

    /**
     * Built lazily by the getters below and kept for the life of the process.
     */
    private List<InkSettingEvent> drawItems;

    private List<InkSettingEvent> deleteItems;

    private List<InkSettingEvent> underlineItems;

    private List<InkSettingEvent> lightItems;
    private List<InkSettingEvent> typeItems;

    /**
     * Display width minus edit padding on both sides; recomputed only when the orientation differs
     * from the last one seen, otherwise cached.
     */
    private int editWidth;
    /**
     * -1 matches no orientation, so the first width calculation always computes editWidth.
     */
    private int lastOrientation = -1;

    public static SlideParamStore getInstance() {
        return INSTANCE;
    }

    /**
     * Builds underlineItems for type 3 from the text markup colors under key under_param; the
     * initial flags set here are replaced by applyParam, which marks swatches by color match.
     */
    private List<InkSettingEvent> getDrawItems() {
        if (underlineItems == null) {
            underlineItems = new LinkedList<>();
            addColorItems(colorArrayRes(3), underlineItems);
            underlineItems.get(3).selected = true;
        }
        AnnotationToolAdapter param = loadParam("under_param");
        if (param == null) {
            param = defaultUnderlineParam(colorArrayRes(3));
        }
        // Each entry gets an equal share: with editWidth 1000 and 8 entries, pixelWidth is 125.
        applyParam(underlineItems, computeItemWidth(underlineItems.size()), param);
        return underlineItems;
    }


    /**
     * Builds deleteItems for type 4 under key delete_param; its default color is index 2 of the
     * markup array.
     */
    private List<InkSettingEvent> getLightItems() {
        if (deleteItems == null) {
            deleteItems = new LinkedList<>();
            addColorItems(colorArrayRes(4), deleteItems);
            deleteItems.get(2).selected = true;
        }

        AnnotationToolAdapter param = loadParam("delete_param");
        if (param == null) {
            param = defaultDeleteParam(colorArrayRes(4));
        }
        applyParam(deleteItems, computeItemWidth(deleteItems.size()), param);
        return deleteItems;
    }

    /**
     * Builds lightItems for type 2 under key light_param, defaulting to the first markup color.
     */
    private List<InkSettingEvent> getDeleteItems() {
        if (lightItems == null) {
            lightItems = new LinkedList<>();
            addColorItems(colorArrayRes(2), lightItems);
        }
        AnnotationToolAdapter param = loadParam("light_param");
        if (param == null) {
            param = defaultLightParam(colorArrayRes(2));
        }
        applyParam(lightItems, computeItemWidth(lightItems.size()), param);
        return lightItems;
    }

    /**
     * Builds drawItems for type 1, ink colors followed by one weight entry per dash pattern value,
     * saved under the draw_param key.
     */
    private List<InkSettingEvent> getUnderlineItems() {
        if (drawItems == null) {
            drawItems = new LinkedList<>();
            addColorItems(colorArrayRes(1), drawItems);
            addWidthItems(drawItems);
        }
        float width;
        // When DensityUtils reports portrait the width is editWidth / 6.65, so 1000 / 6.65 gives
        // 150 after truncation; otherwise one extra share is reserved, so 9 entries give 1000 / 10
        // = 100.
        if (isPad()) {
            width = computeItemWidth(6.65F);
        } else {
            width = computeItemWidth(drawItems.size() + 1);
        }

        AnnotationToolAdapter param = loadParam("draw_param ");
        if (param == null) {
            param = defaultDrawParam(colorArrayRes(1));
        }
        applyParam(drawItems, width, param);
        return drawItems;
    }


    /**
     * Builds typeItems for type 5: typewriter colors, a divider, then the reduce (sharpFont false)
     * and plus (sharpFont true) font-size buttons.
     */
    private List<InkSettingEvent> getTypeItems() {
        if (typeItems == null) {
            typeItems = new LinkedList<>();
            addColorItems(colorArrayRes(5), typeItems);
            typeItems.add(new InkSettingEvent(7, false));
            typeItems.add(new InkSettingEvent(6, false));
            typeItems.add(new InkSettingEvent(6, true));
        }
        float width;
        AnnotationToolAdapter param = loadParam("type_param ");
        if (param == null) {
            param = defaultTypeParam(colorArrayRes(5));
        }
        // Width is split over size - 1 shares, then twice the divider padding is spread over the
        // same shares: 8 entries, editWidth 1000 and padding 14 give 1000/7 - 28/7 ≈ 138.86,
        // stored as 138.
        width = computeItemWidth(typeItems.size() - 1);
        applyParam(typeItems, width
                - BaseApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.pdf_annotation_divide_padding) * 2 / (float) (typeItems.size() - 1), param);

        return typeItems;
    }

    private void updateEditWidth() {
        if (orientationChanged()) {
            int padding = BaseApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.pdf_annotation_edit_padding);
            editWidth = DensityUtils.getDisplayWidth(BaseApplication.getInstance()) - padding * 2;
        }
    }

    /**
     * Records the current orientation either way and reports whether it differs from the previous
     * call.
     */
    private boolean orientationChanged() {
        int currentOrientation = BaseApplication.getInstance().getResources().getConfiguration().orientation;
        if (currentOrientation == lastOrientation) {
            lastOrientation = currentOrientation;
            return false;
        }
        lastOrientation = currentOrientation;
        return true;
    }


    private boolean isPad() {
        return DensityUtils.isPortrait(BaseApplication.getInstance());
    }

    /**
     * Each default takes one color from the type's array and is saved at once, so the next load
     * finds it.
     */
    private AnnotationToolAdapter defaultLightParam(int colorArrayID) {
        AnnotationToolAdapter param = new AnnotationToolAdapter();
        param.color = BaseApplication.getInstance().getResources().getIntArray(colorArrayID)[0];
        saveParam("light_param", param);
        return param;
    }

    private AnnotationToolAdapter defaultUnderlineParam(int colorArrayID) {
        AnnotationToolAdapter param = new AnnotationToolAdapter();
        param.color = BaseApplication.getInstance().getResources().getIntArray(colorArrayID)[3];
        saveParam("under_param", param);
        return param;
    }


    private AnnotationToolAdapter defaultDeleteParam(int colorArrayID) {
        AnnotationToolAdapter param = new AnnotationToolAdapter();
        param.color = BaseApplication.getInstance().getResources().getIntArray(colorArrayID)[2];
        saveParam("delete_param", param);
        return param;
    }

    private AnnotationToolAdapter defaultTypeParam(int colorArrayID) {
        AnnotationToolAdapter param = new AnnotationToolAdapter();
        param.color = BaseApplication.getInstance().getResources().getIntArray(colorArrayID)[0];
        saveParam("type_param ", param);
        return param;
    }

    /**
     * The draw default also starts at the first dash pattern weight and width 30.
     */
    private AnnotationToolAdapter defaultDrawParam(int colorArrayID) {
        AnnotationToolAdapter param = new AnnotationToolAdapter();
        param.color = BaseApplication.getInstance().getResources().getIntArray(colorArrayID)[0];
        param.weight = AnnotationDimens.dashPattern[0];
        param.width = 30;
        saveParam("draw_param ", param);
        return param;
    }

    /**
     * Types 2 to 4 share the text markup array; any other type yields 0.
     */
    private int colorArrayRes(int type) {
        int plateColorRes = 0;
        switch (type) {
            case 1:
                plateColorRes = R.array.pdf_annotation_ink_color_array;
                break;
            case 2:
            case 3:
            case 4:
                plateColorRes = R.array.pdf_annotation_text_markup_color_array;
                break;
            case 5:
                plateColorRes = R.array.pdf_annotation_type_writer_color_array;
                break;
        }

        return plateColorRes;

    }

    // annotation types: 1 draw, 2 light, 3 underline, 4 delete, 5 typewriter
    private String paramKey(int type) {
        String key = "";
        switch (type) {
            case 0:
                key = "";
                break;
            case 1:
                key = "draw_param ";
                break;
            case 2:
                key = "light_param";
                break;
            case 3:
                key = "under_param";
                break;
            case 4:
                key = "delete_param";
                break;
            case 5:
                key = "type_param ";
                break;
            default: {
                throw new IllegalArgumentException("error type : " + type);
            }
        }
        return key;
    }


    /**
     * Any type outside 1 to 5 yields null, which SlideAdapter shows as an empty list.
     */
    public List<InkSettingEvent> getItems(int type) {
        List<InkSettingEvent> items = null;
        switch (type) {
            case 1:
                items = getUnderlineItems();
                break;
            case 2:
                items = getDeleteItems();
                break;
            case 3:
                items = getDrawItems();
                break;
            case 4:
                items = getLightItems();
                break;
            case 5:
                items = getTypeItems();
                break;
            default: {
                items = null;
            }

        }
        return items;
    }

    /**
     * Adds one type 4 entry per color and marks the first; the array must not be empty or get(0)
     * throws.
     */
    private void addColorItems(int intArrayResId, List<InkSettingEvent> events) {
        for (int color : BaseApplication.getInstance().getResources().getIntArray(intArrayResId)) {
            events.add(new InkSettingEvent(4, color));
        }
        events.get(0).selected = true;
    }

    /**
     * One type 5 entry per dash pattern value, selected where it equals the first value.
     */
    private void addWidthItems(List<InkSettingEvent> events) {
        float defaultWidth = AnnotationDimens.dashPattern[0];
        for (float strokeWidth : AnnotationDimens.dashPattern) {
            events.add(new InkSettingEvent(5, strokeWidth, strokeWidth == defaultWidth));
        }
    }

    /**
     * pixelWidth is truncated toward zero; color and weight entries are selected only on an exact
     * match, so a param color found in no swatch leaves every swatch unselected. Types 6 and 7
     * keep their selected flag.
     */
    private void applyParam(List<InkSettingEvent> events, float width, AnnotationToolAdapter param) {
        for (InkSettingEvent settingEvent : events) {
            settingEvent.pixelWidth = (int) width;
            switch (settingEvent.type) {
                case 4: {
                    settingEvent.selected = (param.color == settingEvent.color);
                    break;
                }
                case 5: {
                    settingEvent.selected = (param.weight == settingEvent.weight);
                    break;
                }
            }
        }

    }

    private float computeItemWidth(float size) {
        updateEditWidth();
        return editWidth / size;
    }

    /**
     * Any parse failure is swallowed and returned as null, which the callers replace with a saved
     * default.
     */
    private synchronized AnnotationToolAdapter loadParam(String key) {
        String json = PrefsHelper.get(key, "");
        try {
            return GsonUtils.fromJson(json, AnnotationToolAdapter.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Falls back to the type's default, which is also saved, for blank JSON, for a stored color of
     * -1 (the unset value AnnotationToolAdapter starts with) and for any parse failure.
     */
    public synchronized AnnotationToolAdapter getParam(int type) {
        String json = PrefsHelper.get(paramKey(type), "");
        if (StringUtils.isBlank(json)) {
            return defaultParam(type);
        }
        try {
            AnnotationToolAdapter param = GsonUtils.fromJson(json, AnnotationToolAdapter.class);
            if (param.color == -1) {
                return defaultParam(type);
            }
            return param;
        } catch (Exception e) {
            return defaultParam(type);
        }

    }

    private synchronized void saveParam(String key, AnnotationToolAdapter param) {
        PrefsHelper.put(key, GsonUtils.toJson(param));
    }


    /**
     * Types outside 1 to 5 get null.
     */
    private AnnotationToolAdapter defaultParam(int type) {
        AnnotationToolAdapter param = null;
        switch (type) {
            case 1:
                param = defaultDrawParam(colorArrayRes(type));
                break;
            case 2:
                param = defaultLightParam(colorArrayRes(type));
                break;
            case 3:
                param = defaultUnderlineParam(colorArrayRes(type));
                break;
            case 4:
                param = defaultDeleteParam(colorArrayRes(type));
                break;
            case 5:
                param = defaultTypeParam(colorArrayRes(type));
                break;
        }
        return param;
    }

    /**
     * Read-modify-write under the store's lock: type 4 entries update color, type 5 weight, type 3
     * width, and any other entry still rewrites the param unchanged.
     */
    public synchronized void updateParam(int annotationType, InkSettingEvent event) {
        String key = paramKey(annotationType);
        AnnotationToolAdapter param = getParam(annotationType);
        if (4 == event.type) {
            param.color = event.color;
        } else if (5 == event.type) {
            param.weight = event.weight;
        } else if (3 == event.type) {
            param.width = event.width;
        }
        PrefsHelper.put(key, GsonUtils.toJson(param));
    }
}
