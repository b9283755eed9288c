/*
 * Holds a parsed theme as a tree of plain objects. The root carries a light-mode flag and five
 * sections: pictures, styles, component, icons and animation. Each section is a static nested
 * class whose String fields hold colour values, radius values or image file names, named exactly
 * like the input keys. Gson fills fields by reflection rather than through setters, and its
 * annotation maps the two hyphenated animation keys. Setters store values unchanged, while a
 * subset of picture and icon getters prepend the theme directory from the outer class's one
 * private static helper, which nested classes may call despite its privacy.
 */
package com.talmetec.common.model.app;

import com.talmetec.common.utils.LocalThemeUtils;
import com.google.gson.annotations.SerializedName;

import java.io.File;

/**
 * Root of the theme tree. Gson leaves any section that is absent from the input as null, so a
 * chain such as getStyles().getColor().getBasic() needs a null check at each level. Gson
 * serializes from fields, not getters, so writing this object back out emits the stored bare
 * names, never the prefixed paths that some getters return.
 */
public class ThemeBean {

    /**
     * Primitive flag, so a missing key leaves it false rather than null. No logic in this class
     * reads it; it is only handed to callers through isLightModel, which uses the is-prefix that
     * JavaBean conventions give boolean getters.
     */
    private boolean lightModel;
    /**
     * Each section field's name is also the key it is read from (pics, styles, component, icons,
     * animation), and the same holds for every field in the nested classes. Renaming a field
     * silently changes which key is read unless a SerializedName annotation pins the old key. Gson
     * matches case-sensitively by default, so the casing must match the input exactly.
     */
    private PicsBean pics;
    private StylesBean styles;
    private ComponentBean component;
    private IconsBean icons;
    private AnimationBean animation;

    public boolean isLightModel() {
        return lightModel;
    }

    public void setLightModel(boolean lightModel) {
        this.lightModel = lightModel;
    }

    public PicsBean getPics() {
        return pics;
    }

    public void setPics(PicsBean pics) {
        this.pics = pics;
    }

    public StylesBean getStyles() {
        return styles;
    }

    public void setStyles(StylesBean styles) {
        this.styles = styles;
    }

    public ComponentBean getComponent() {
        return component;
    }

    public void setComponent(ComponentBean component) {
        this.component = component;
    }

    public IconsBean getIcons() {
        return icons;
    }

    public void setIcons(IconsBean icons) {
        this.icons = icons;
    }

    public AnimationBean getAnimation() {
        return animation;
    }

    public void setAnimation(AnimationBean animation) {
        this.animation = animation;
    }

    // Directory of the unpacked local theme; image names are resolved against it
    private static String getRootPath() {
        // The directory is read from LocalThemeUtils on every call and nothing is cached here, so
        // a getter called after the theme location changes sees the new directory. A separator is
        // appended and the stored name follows directly. For example, a directory themeDir and a
        // stored name bg.png give themeDir/bg.png where File.separator is a slash. A stored name
        // that already starts with a separator therefore produces a doubled one.
        return LocalThemeUtils.getFullPath()+  File.separator;
    }

    /**
     * Groups the style values that are not images: colours, effects and typography. Like every
     * class in this tree it has only the implicit no-argument constructor, which Gson can use
     * before assigning fields, so all three fields start as null.
     */
    public static class StylesBean {

        /**
         * A colour value is reached as styles.color.basic.color_brand, for example. Each of those
         * three object levels is null whenever its object is missing from the input, even if
         * deeper keys would have been valid.
         */
        private ColorBean color;

        private EffectBean effect;

        private TypographyBean typography;

        public ColorBean getColor() {
            return color;
        }

        public void setColor(ColorBean color) {
            this.color = color;
        }

        public TypographyBean getTypography() {
            return typography;
        }

        public void setTypography(TypographyBean typography) {
            this.typography = typography;
        }

        public EffectBean getEffect() {
            return effect;
        }

        public void setEffect(EffectBean effect) {
            this.effect = effect;
        }

        /**
         * Fourteen text-style slots, two for each of seven levels: body1, body2, caption and
         * assistive pair Bold with Default, while headH1, headH2 and headH3 pair Bold with
         * Regular. Each slot is filled only when the input has a key spelled exactly like the
         * field. The getters return whatever object was stored, with no fallback from one variant
         * to the other.
         */
        public static class TypographyBean {
            /**
             * Fields and accessors appear in different orders. Order has no effect on parsing
             * because Gson matches fields by name, so reordering them is harmless, but a renamed
             * field stops receiving its key.
             */
            private TextBean body1BoldText;
            private TextBean body1DefaultText;
            private TextBean body2BoldText;
            private TextBean body2DefaultText;
            private TextBean captionBoldText;
            private TextBean captionDefaultText;
            private TextBean assistiveBoldText;
            private TextBean assistiveDefaultText;
            private TextBean headH1BoldText;
            private TextBean headH1RegularText;
            private TextBean headH2BoldText;
            private TextBean headH2RegularText;
            private TextBean headH3BoldText;
            private TextBean headH3RegularText;

            /**
             * Plain accessor pairs follow for every slot. None derives a value or substitutes a
             * default, so a missing key always surfaces to the caller as a null TextBean.
             */
            public TextBean getBody1DefaultText() {
                return body1DefaultText;
            }

            public void setBody1DefaultText(TextBean body1DefaultText) {
                this.body1DefaultText = body1DefaultText;
            }

            public TextBean getHeadH3BoldText() {
                return headH3BoldText;
            }

            public void setHeadH3BoldText(TextBean headH3BoldText) {
                this.headH3BoldText = headH3BoldText;
            }

            public TextBean getHeadH2RegularText() {
                return headH2RegularText;
            }

            public void setHeadH2RegularText(TextBean headH2RegularText) {
                this.headH2RegularText = headH2RegularText;
            }

            public TextBean getBody2BoldText() {
                return body2BoldText;
            }

            public void setBody2BoldText(TextBean body2BoldText) {
                this.body2BoldText = body2BoldText;
            }

            public TextBean getBody1BoldText() {
                return body1BoldText;
            }

            public void setBody1BoldText(TextBean body1BoldText) {
                this.body1BoldText = body1BoldText;
            }

            public TextBean getHeadH3RegularText() {
                return headH3RegularText;
            }

            public void setHeadH3RegularText(TextBean headH3RegularText) {
                this.headH3RegularText = headH3RegularText;
            }

            public TextBean getBody2DefaultText() {
                return body2DefaultText;
            }

            public void setBody2DefaultText(TextBean body2DefaultText) {
                this.body2DefaultText = body2DefaultText;
            }

            public TextBean getCaptionBoldText() {
                return captionBoldText;
            }

            public void setCaptionBoldText(TextBean captionBoldText) {
                this.captionBoldText = captionBoldText;
            }

            public TextBean getHeadH1RegularText() {
                return headH1RegularText;
            }

            public void setHeadH1RegularText(TextBean headH1RegularText) {
                this.headH1RegularText = headH1RegularText;
            }

            public TextBean getAssistiveDefaultText() {
                return assistiveDefaultText;
            }

            public void setAssistiveDefaultText(TextBean assistiveDefaultText) {
                this.assistiveDefaultText = assistiveDefaultText;
            }

            public TextBean getHeadH1BoldText() {
                return headH1BoldText;
            }

            public void setHeadH1BoldText(TextBean headH1BoldText) {
                this.headH1BoldText = headH1BoldText;
            }


            public TextBean getHeadH2BoldText() {
                return headH2BoldText;
            }

            public void setHeadH2BoldText(TextBean headH2BoldText) {
                this.headH2BoldText = headH2BoldText;
            }


            public TextBean getCaptionDefaultText() {
                return captionDefaultText;
            }

            public void setCaptionDefaultText(TextBean captionDefaultText) {
                this.captionDefaultText = captionDefaultText;
            }

            public TextBean getAssistiveBoldText() {
                return assistiveBoldText;
            }

            public void setAssistiveBoldText(TextBean assistiveBoldText) {
                this.assistiveBoldText = assistiveBoldText;
            }
        }

        /**
         * Wraps a single radius object. The extra level mirrors the nesting of the input, so radii
         * are read only from a radius object inside effect; flat radius keys directly under effect
         * would be ignored.
         */
        public static class EffectBean{
            private RadiusBean radius;

            public RadiusBean getRadius() {
                return radius;
            }

            public void setRadius(RadiusBean radius) {
                this.radius = radius;
            }

            /**
             * Six radius values kept as Strings. No numeric parsing or unit handling happens here:
             * whatever text the input holds, including an empty string, is stored and returned
             * unchanged, and conversion is left to the consumer.
             */
            public static class RadiusBean{
                /**
                 * Field names are the input keys verbatim, underscores included, so radius_large
                 * is read only from a key spelled radius_large.
                 */
                private String radius_large;
                /**
                 * This key is read with exactly this spelling. As with every field here, changing
                 * the identifier changes the expected key unless a SerializedName annotation keeps
                 * the current one.
                 */
                private String radius_extralLarge;
                private String radius_small;
                private String radius_default;
                private  String radius_circle;
                private String radius_round;

                /**
                 * The getters and setters below only copy references. A value set through a setter
                 * replaces whatever Gson read, and nothing records which one came from the input.
                 */
                public String getRadius_large() {
                    return radius_large;
                }

                public void setRadius_large(String radius_large) {
                    this.radius_large = radius_large;
                }

                public String getRadius_extralLarge() {
                    return radius_extralLarge;
                }

                public void setRadius_extralLarge(String radius_extralLarge) {
                    this.radius_extralLarge = radius_extralLarge;
                }

                public String getRadius_small() {
                    return radius_small;
                }

                public void setRadius_small(String radius_small) {
                    this.radius_small = radius_small;
                }

                public String getRadius_default() {
                    return radius_default;
                }

                public void setRadius_default(String radius_default) {
                    this.radius_default = radius_default;
                }

                public String getRadius_circle() {
                    return radius_circle;
                }

                public void setRadius_circle(String radius_circle) {
                    this.radius_circle = radius_circle;
                }

                public String getRadius_round() {
                    return radius_round;
                }

                public void setRadius_round(String radius_round) {
                    this.radius_round = radius_round;
                }
            }
        }

        /**
         * Nine colour groups: one flat palette (basic), six gradient descriptors, a slide-point
         * pair and a background palette. The six gradient types are separate classes with
         * identical fields, so each is read from its own key while exposing the same four getters,
         * but no shared supertype lets code treat them uniformly.
         */
        public static class ColorBean {

            /**
             * Like the other groups, null when the input has no basic object under color. Callers
             * reading a single palette colour must check this reference first.
             */
            private BasicBean basic;
            /**
             * Read from the key gradiEntBrand with this exact casing. Because Gson matching is
             * case-sensitive, a key spelled gradientBrand would be ignored and this field would
             * stay null.
             */
            private GradiEntBrandBean gradiEntBrand;
            private GradiEntColor1Bean gradiEntColor1;
            private GradiEntNeutralBean gradiEntNeutral;
            private GradiEntColor2Bean gradiEntColor2;
            private GradiEntSubBean gradiEntSub;
            private GradiEntTitleLineBean gradiEntTitleLine;
            /**
             * Typed by its own small class rather than reusing a gradient type, because it carries
             * two colours instead of an angle and stops.
             */
            private SlidePointBean slidePoint;
            /**
             * A colour palette, distinct from PicsBean.BackGroundBean, which holds image names.
             * Both are read from a key named backGround, but at different places in the tree, so
             * the enclosing object decides which type a given backGround object becomes.
             */
            private BackGroundBeanX backGround;

            public SlidePointBean getSlidePoint() {
                return slidePoint;
            }

            public void setSlidePoint(SlidePointBean slidePoint) {
                this.slidePoint = slidePoint;
            }

            public GradiEntTitleLineBean getGradiEntTitleLine() {
                return gradiEntTitleLine;
            }

            public void setGradiEntTitleLine(GradiEntTitleLineBean gradiEntTitleLine) {
                this.gradiEntTitleLine = gradiEntTitleLine;
            }

            public GradiEntSubBean getGradiEntSub() {
                return gradiEntSub;
            }

            public void setGradiEntSub(GradiEntSubBean gradiEntSub) {
                this.gradiEntSub = gradiEntSub;
            }

            public GradiEntColor1Bean getGradiEntColor1() {
                return gradiEntColor1;
            }

            public void setGradiEntColor1(GradiEntColor1Bean gradiEntColor1) {
                this.gradiEntColor1 = gradiEntColor1;
            }

            public GradiEntNeutralBean getGradiEntNeutral() {
                return gradiEntNeutral;
            }

            public void setGradiEntNeutral(GradiEntNeutralBean gradiEntNeutral) {
                this.gradiEntNeutral = gradiEntNeutral;
            }

            public BasicBean getBasic() {
                return basic;
            }

            public void setBasic(BasicBean basic) {
                this.basic = basic;
            }

            public GradiEntBrandBean getGradiEntBrand() {
                return gradiEntBrand;
            }

            public void setGradiEntBrand(GradiEntBrandBean gradiEntBrand) {
                this.gradiEntBrand = gradiEntBrand;
            }

            public GradiEntColor2Bean getGradiEntColor2() {
                return gradiEntColor2;
            }

            public void setGradiEntColor2(GradiEntColor2Bean gradiEntColor2) {
                this.gradiEntColor2 = gradiEntColor2;
            }

            public BackGroundBeanX getBackGround() {
                return backGround;
            }

            public void setBackGround(BackGroundBeanX backGround) {
                this.backGround = backGround;
            }

            /**
             * Two colours told apart by the Nor and Sel suffixes. Both are returned as stored, and
             * nothing here chooses between them, so the caller picks one according to its own
             * state.
             */
            public static class SlidePointBean {
                private String color_slidePointNor;
                private String color_slidePointSel;

                public String getColor_slidePointNor() {
                    return color_slidePointNor;
                }

                public void setColor_slidePointNor(String color_slidePointNor) {
                    this.color_slidePointNor = color_slidePointNor;
                }

                public String getColor_slidePointSel() {
                    return color_slidePointSel;
                }

                public void setColor_slidePointSel(String color_slidePointSel) {
                    this.color_slidePointSel = color_slidePointSel;
                }
            }

            /**
             * One gradient described by four strings: an angle and start, middle and end colours.
             * The angle is kept as text like the colours, so any numeric conversion happens in the
             * consumer. A missing key leaves its field null, and nothing here checks that a stop
             * is present.
             */
            public static class GradiEntTitleLineBean {

                /**
                 * These four field names repeat in every gradient class. Each class is matched
                 * separately by Gson under its own parent key, so identical names do not collide.
                 */
                private String color_gradiEntAngle;
                private String color_gradiEntStart;
                private String color_gradiEntMiddle;
                private String color_gradiEntEnd;

                /**
                 * The accessors only pass values through, in the same order in every gradient
                 * class, which keeps the six classes easy to diff against each other.
                 */
                public String getColor_gradiEntMiddle() {
                    return color_gradiEntMiddle;
                }

                public void setColor_gradiEntMiddle(String color_gradiEntMiddle) {
                    this.color_gradiEntMiddle = color_gradiEntMiddle;
                }

                public String getColor_gradiEntEnd() {
                    return color_gradiEntEnd;
                }

                public void setColor_gradiEntEnd(String color_gradiEntEnd) {
                    this.color_gradiEntEnd = color_gradiEntEnd;
                }

                public String getColor_gradiEntStart() {
                    return color_gradiEntStart;
                }

                public void setColor_gradiEntStart(String color_gradiEntStart) {
                    this.color_gradiEntStart = color_gradiEntStart;
                }

                public String getColor_gradiEntAngle() {
                    return color_gradiEntAngle;
                }

                public void setColor_gradiEntAngle(String color_gradiEntAngle) {
                    this.color_gradiEntAngle = color_gradiEntAngle;
                }
            }

            /**
             * Same four-field shape as the title-line gradient, read from the gradiEntSub key. The
             * gradient classes are not related by inheritance, so generic gradient handling must
             * branch on each type or copy the four fields into a common form.
             */
            public static class GradiEntSubBean {

                private String color_gradiEntAngle;
                private String color_gradiEntStart;
                private String color_gradiEntMiddle;
                private String color_gradiEntEnd;

                public String getColor_gradiEntMiddle() {
                    return color_gradiEntMiddle;
                }

                public void setColor_gradiEntMiddle(String color_gradiEntMiddle) {
                    this.color_gradiEntMiddle = color_gradiEntMiddle;
                }

                public String getColor_gradiEntEnd() {
                    return color_gradiEntEnd;
                }

                public void setColor_gradiEntEnd(String color_gradiEntEnd) {
                    this.color_gradiEntEnd = color_gradiEntEnd;
                }

                public String getColor_gradiEntStart() {
                    return color_gradiEntStart;
                }

                public void setColor_gradiEntStart(String color_gradiEntStart) {
                    this.color_gradiEntStart = color_gradiEntStart;
                }

                public String getColor_gradiEntAngle() {
                    return color_gradiEntAngle;
                }

                public void setColor_gradiEntAngle(String color_gradiEntAngle) {
                    this.color_gradiEntAngle = color_gradiEntAngle;
                }
            }

            /**
             * Identical layout again, filled from the gradiEntNeutral key. Adding a field to one
             * gradient class does not add it to the others; each must be edited on its own.
             */
            public static class GradiEntNeutralBean {

                private String color_gradiEntAngle;
                private String color_gradiEntStart;
                private String color_gradiEntMiddle;
                private String color_gradiEntEnd;

                public String getColor_gradiEntMiddle() {
                    return color_gradiEntMiddle;
                }

                public void setColor_gradiEntMiddle(String color_gradiEntMiddle) {
                    this.color_gradiEntMiddle = color_gradiEntMiddle;
                }

                public String getColor_gradiEntEnd() {
                    return color_gradiEntEnd;
                }

                public void setColor_gradiEntEnd(String color_gradiEntEnd) {
                    this.color_gradiEntEnd = color_gradiEntEnd;
                }

                public String getColor_gradiEntStart() {
                    return color_gradiEntStart;
                }

                public void setColor_gradiEntStart(String color_gradiEntStart) {
                    this.color_gradiEntStart = color_gradiEntStart;
                }

                public String getColor_gradiEntAngle() {
                    return color_gradiEntAngle;
                }

                public void setColor_gradiEntAngle(String color_gradiEntAngle) {
                    this.color_gradiEntAngle = color_gradiEntAngle;
                }
            }

            /**
             * Gradient read from the gradiEntColor2 key, with the same four text values and the
             * same null-when-absent behaviour as its siblings.
             */
            public static class GradiEntColor2Bean {

                private String color_gradiEntAngle;
                private String color_gradiEntStart;
                private String color_gradiEntMiddle;
                private String color_gradiEntEnd;

                public String getColor_gradiEntMiddle() {
                    return color_gradiEntMiddle;
                }

                public void setColor_gradiEntMiddle(String color_gradiEntMiddle) {
                    this.color_gradiEntMiddle = color_gradiEntMiddle;
                }

                public String getColor_gradiEntEnd() {
                    return color_gradiEntEnd;
                }

                public void setColor_gradiEntEnd(String color_gradiEntEnd) {
                    this.color_gradiEntEnd = color_gradiEntEnd;
                }

                public String getColor_gradiEntStart() {
                    return color_gradiEntStart;
                }

                public void setColor_gradiEntStart(String color_gradiEntStart) {
                    this.color_gradiEntStart = color_gradiEntStart;
                }

                public String getColor_gradiEntAngle() {
                    return color_gradiEntAngle;
                }

                public void setColor_gradiEntAngle(String color_gradiEntAngle) {
                    this.color_gradiEntAngle = color_gradiEntAngle;
                }
            }

            /**
             * Gradient read from the gradiEntColor1 key. Only the class name and the key differ
             * from the other gradient types.
             */
            public static class GradiEntColor1Bean {

                private String color_gradiEntAngle;
                private String color_gradiEntStart;
                private String color_gradiEntMiddle;
                private String color_gradiEntEnd;

                public String getColor_gradiEntMiddle() {
                    return color_gradiEntMiddle;
                }

                public void setColor_gradiEntMiddle(String color_gradiEntMiddle) {
                    this.color_gradiEntMiddle = color_gradiEntMiddle;
                }

                public String getColor_gradiEntEnd() {
                    return color_gradiEntEnd;
                }

                public void setColor_gradiEntEnd(String color_gradiEntEnd) {
                    this.color_gradiEntEnd = color_gradiEntEnd;
                }

                public String getColor_gradiEntStart() {
                    return color_gradiEntStart;
                }

                public void setColor_gradiEntStart(String color_gradiEntStart) {
                    this.color_gradiEntStart = color_gradiEntStart;
                }

                public String getColor_gradiEntAngle() {
                    return color_gradiEntAngle;
                }

                public void setColor_gradiEntAngle(String color_gradiEntAngle) {
                    this.color_gradiEntAngle = color_gradiEntAngle;
                }
            }

            /**
             * Gradient read from the gradiEntBrand key, with the same four text values as the
             * other gradient classes.
             */
            public static class GradiEntBrandBean {

                private String color_gradiEntAngle;
                private String color_gradiEntStart;
                private String color_gradiEntMiddle;
                private String color_gradiEntEnd;

                public String getColor_gradiEntMiddle() {
                    return color_gradiEntMiddle;
                }

                public void setColor_gradiEntMiddle(String color_gradiEntMiddle) {
                    this.color_gradiEntMiddle = color_gradiEntMiddle;
                }

                public String getColor_gradiEntEnd() {
                    return color_gradiEntEnd;
                }

                public void setColor_gradiEntEnd(String color_gradiEntEnd) {
                    this.color_gradiEntEnd = color_gradiEntEnd;
                }

                public String getColor_gradiEntStart() {
                    return color_gradiEntStart;
                }

                public void setColor_gradiEntStart(String color_gradiEntStart) {
                    this.color_gradiEntStart = color_gradiEntStart;
                }

                public String getColor_gradiEntAngle() {
                    return color_gradiEntAngle;
                }

                public void setColor_gradiEntAngle(String color_gradiEntAngle) {
                    this.color_gradiEntAngle = color_gradiEntAngle;
                }
            }

            /**
             * Flat palette of 31 colour strings: eleven ungraded keys (brand, sub, warning, error,
             * info, success, four text colours and line), and graded variants with suffixes 100,
             * 200, 300, 400 and 600 for each of brand, sub, warning and success. Every getter
             * returns the stored text unchanged.
             */
            public static class BasicBean {

                /**
                 * Ungraded values come first. A graded key such as color_brand_100 is a separate
                 * field, so setting color_brand does not fill or derive any of its graded
                 * variants.
                 */
                private String color_brand;
                private String color_sub;
                private String color_warning;
                private String color_error;
                private String color_info;
                private String color_success;
                private String color_text01;
                private String color_text02;
                private String color_text03;
                private String color_text04;
                private String color_line;
                /**
                 * Graded variants exist only for brand, sub, warning and success. Error and info
                 * have no graded fields here, so an input key like color_error_100 has no field to
                 * land in and Gson ignores it.
                 */
                private String color_brand_100;
                private String color_brand_200;
                private String color_brand_300;
                private String color_brand_400;
                private String color_brand_600;
                private String color_sub_100;
                private String color_sub_200;
                private String color_sub_300;
                private String color_sub_400;
                private String color_sub_600;
                private String color_warning_100;
                private String color_warning_200;
                private String color_warning_300;
                private String color_warning_400;
                private String color_warning_600;
                private String color_success_100;
                private String color_success_200;
                private String color_success_300;
                private String color_success_400;
                private String color_success_600;

                /**
                 * Accessors run from the highest grade down within each colour family. Their order
                 * is irrelevant to parsing and only groups related values together.
                 */
                public String getColor_brand_600() {
                    return color_brand_600;
                }

                public void setColor_brand_600(String color_brand_600) {
                    this.color_brand_600 = color_brand_600;
                }

                public String getColor_brand_400() {
                    return color_brand_400;
                }

                public void setColor_brand_400(String color_brand_400) {
                    this.color_brand_400 = color_brand_400;
                }

                public String getColor_brand_300() {
                    return color_brand_300;
                }

                public void setColor_brand_300(String color_brand_300) {
                    this.color_brand_300 = color_brand_300;
                }

                public String getColor_brand_200() {
                    return color_brand_200;
                }

                public void setColor_brand_200(String color_brand_200) {
                    this.color_brand_200 = color_brand_200;
                }

                public String getColor_brand_100() {
                    return color_brand_100;
                }

                public void setColor_brand_100(String color_brand_100) {
                    this.color_brand_100 = color_brand_100;
                }

                public String getColor_sub_600() {
                    return color_sub_600;
                }

                public void setColor_sub_600(String color_sub_600) {
                    this.color_sub_600 = color_sub_600;
                }

                public String getColor_sub_400() {
                    return color_sub_400;
                }

                public void setColor_sub_400(String color_sub_400) {
                    this.color_sub_400 = color_sub_400;
                }

                public String getColor_sub_300() {
                    return color_sub_300;
                }

                public void setColor_sub_300(String color_sub_300) {
                    this.color_sub_300 = color_sub_300;
                }

                public String getColor_sub_200() {
                    return color_sub_200;
                }

                public void setColor_sub_200(String color_sub_200) {
                    this.color_sub_200 = color_sub_200;
                }

                public String getColor_sub_100() {
                    return color_sub_100;
                }

                public void setColor_sub_100(String color_sub_100) {
                    this.color_sub_100 = color_sub_100;
                }

                public String getColor_warning_600() {
                    return color_warning_600;
                }

                public void setColor_warning_600(String color_warning_600) {
                    this.color_warning_600 = color_warning_600;
                }

                public String getColor_warning_400() {
                    return color_warning_400;
                }

                public void setColor_warning_400(String color_warning_400) {
                    this.color_warning_400 = color_warning_400;
                }

                public String getColor_warning_300() {
                    return color_warning_300;
                }

                public void setColor_warning_300(String color_warning_300) {
                    this.color_warning_300 = color_warning_300;
                }

                public String getColor_warning_200() {
                    return color_warning_200;
                }

                public void setColor_warning_200(String color_warning_200) {
                    this.color_warning_200 = color_warning_200;
                }

                public String getColor_warning_100() {
                    return color_warning_100;
                }

                public void setColor_warning_100(String color_warning_100) {
                    this.color_warning_100 = color_warning_100;
                }

                public String getColor_success_600() {
                    return color_success_600;
                }

                public void setColor_success_600(String color_success_600) {
                    this.color_success_600 = color_success_600;
                }

                public String getColor_success_400() {
                    return color_success_400;
                }

                public void setColor_success_400(String color_success_400) {
                    this.color_success_400 = color_success_400;
                }

                public String getColor_success_300() {
                    return color_success_300;
                }

                public void setColor_success_300(String color_success_300) {
                    this.color_success_300 = color_success_300;
                }

                public String getColor_success_200() {
                    return color_success_200;
                }

                public void setColor_success_200(String color_success_200) {
                    this.color_success_200 = color_success_200;
                }

                public String getColor_success_100() {
                    return color_success_100;
                }

                public void setColor_success_100(String color_success_100) {
                    this.color_success_100 = color_success_100;
                }

                /**
                 * The remaining accessors cover the ungraded values. Like the graded ones, they
                 * neither validate the colour format nor fall back when a key is missing.
                 */
                public String getColor_line() {
                    return color_line;
                }

                public void setColor_line(String color_line) {
                    this.color_line = color_line;
                }

                public String getColor_text01() {
                    return color_text01;
                }

                public void setColor_text01(String color_text01) {
                    this.color_text01 = color_text01;
                }

                public String getColor_text02() {
                    return color_text02;
                }

                public void setColor_text02(String color_text02) {
                    this.color_text02 = color_text02;
                }

                public String getColor_sub() {
                    return color_sub;
                }

                public void setColor_sub(String color_sub) {
                    this.color_sub = color_sub;
                }

                public String getColor_warning() {
                    return color_warning;
                }

                public void setColor_warning(String color_warning) {
                    this.color_warning = color_warning;
                }

                public String getColor_error() {
                    return color_error;
                }

                public void setColor_error(String color_error) {
                    this.color_error = color_error;
                }

                public String getColor_info() {
                    return color_info;
                }

                public void setColor_info(String color_info) {
                    this.color_info = color_info;
                }

                public String getColor_success() {
                    return color_success;
                }

                public void setColor_success(String color_success) {
                    this.color_success = color_success;
                }

                public String getColor_text03() {
                    return color_text03;
                }

                public void setColor_text03(String color_text03) {
                    this.color_text03 = color_text03;
                }

                public String getColor_text04() {
                    return color_text04;
                }

                public void setColor_text04(String color_text04) {
                    this.color_text04 = color_text04;
                }

                public String getColor_brand() {
                    return color_brand;
                }

                public void setColor_brand(String color_brand) {
                    this.color_brand = color_brand;
                }
            }

            /**
             * Nine background colours, named for page, box, nested box, nested-box tag, input,
             * search input, menu, selected menu and navigation areas. All are plain stored
             * strings; none of these getters adds the theme directory, since they hold colour text
             * rather than file names.
             */
            public static class BackGroundBeanX {

                /**
                 * Read only from the backGround object inside color. A like-named key elsewhere in
                 * the input, such as under pics, belongs to the picture tree and never reaches
                 * this class.
                 */
                private String color_inputBg;
                private String color_boxBg;
                private String color_pageBg;
                private String color_boxNestTagBg;
                private String color_menuBg;
                private String color_menuSelectBg;
                private String color_navBg;
                private String color_boxNestBg;
                private String color_inputSearchBg;

                public String getColor_inputBg() {
                    return color_inputBg;
                }

                public void setColor_inputBg(String color_inputBg) {
                    this.color_inputBg = color_inputBg;
                }

                public String getColor_boxBg() {
                    return color_boxBg;
                }

                public void setColor_boxBg(String color_boxBg) {
                    this.color_boxBg = color_boxBg;
                }

                public String getColor_pageBg() {
                    return color_pageBg;
                }

                public void setColor_pageBg(String color_pageBg) {
                    this.color_pageBg = color_pageBg;
                }

                public String getColor_boxNestTagBg() {
                    return color_boxNestTagBg;
                }

                public void setColor_boxNestTagBg(String color_boxNestTagBg) {
                    this.color_boxNestTagBg = color_boxNestTagBg;
                }

                public String getColor_menuBg() {
                    return color_menuBg;
                }

                public void setColor_menuBg(String color_menuBg) {
                    this.color_menuBg = color_menuBg;
                }

                public String getColor_menuSelectBg() {
                    return color_menuSelectBg;
                }

                public void setColor_menuSelectBg(String color_menuSelectBg) {
                    this.color_menuSelectBg = color_menuSelectBg;
                }

                public String getColor_navBg() {
                    return color_navBg;
                }

                public void setColor_navBg(String color_navBg) {
                    this.color_navBg = color_navBg;
                }

                public String getColor_boxNestBg() {
                    return color_boxNestBg;
                }

                public void setColor_boxNestBg(String color_boxNestBg) {
                    this.color_boxNestBg = color_boxNestBg;
                }

                public String getColor_inputSearchBg() {
                    return color_inputSearchBg;
                }

                public void setColor_inputSearchBg(String color_inputSearchBg) {
                    this.color_inputSearchBg = color_inputSearchBg;
                }
            }
        }
    }

    /**
     * Image file names, split between backgrounds and common images. Stored values are names
     * relative to the theme directory, and only some getters in the two nested classes turn them
     * into full paths. Callers must therefore know, getter by getter, whether they receive a bare
     * name or a path.
     */
    public static class PicsBean {

        /**
         * Typed as the image-name class, not the colour palette BackGroundBeanX, although the key
         * is spelled the same.
         */
        private BackGroundBean backGround;
        private CommonBean common;

        public BackGroundBean getBackGround() {
            return backGround;
        }

        public void setBackGround(BackGroundBean backGround) {
            this.backGround = backGround;
        }

        public CommonBean getCommon() {
            return common;
        }

        public void setCommon(CommonBean common) {
            this.common = common;
        }

        /**
         * Background image names plus seven object-valued fields: three simple-box backgrounds and
         * four member-card styles. Only four String getters here prepend the theme directory: the
         * header default, home default, VIP card foot and tab selection backgrounds. Every other
         * String getter returns the stored name unchanged.
         */
        public static class BackGroundBean {

            /**
             * The mixed capitalisation after img_ (img_CardTipBg beside img_pageHomeInfoBg) must
             * match the input exactly, because each field name is the key Gson looks up.
             */
            private String img_CardTipBg;
            private String img_HeaderDefaultBg;
            private String img_pageHomeInfoBg;
            private String img_pageHomeDefaultBg;
            private String img_CommodityBgSel;
            private String img_CommodityBg;
            private String img_sideBg2;
            private String img_sideBg;
            private String img_pageHomeNotLoginBg;
            private String img_pageHomeLoginBannerBg;
            private String img_pageHomeBannerBg;
            private String img_pageLoginBg;
            private String img_navBg;
            private String img_navBgSel;
            private String img_pageMyNotLoginBg;
            /**
             * CN and EN variants are separate keys with separate fields. Nothing in this class
             * picks one by language, so the caller chooses which getter to use.
             */
            private String img_pageMyCardTopCNBg;
            private String img_pageMyCardTopENBg;
            private String img_pageMyVipCardBg;
            private String img_pageMyVipCardBodyBg;
            private String img_pageMyVipCardFootBg;
            /**
             * The three numbered cards each have CN and EN body images but a single foot image, so
             * a caller switching language changes only the body getter it calls.
             */
            private String img_pageMyCard1BodyCNBg;
            private String img_pageMyCard1BodyENBg;
            private String img_pageMyCard1FootBg;
            private String img_pageMyCard2BodyCNBg;
            private String img_pageMyCard2BodyENBg;
            private String img_pageMyCard2FootBg;
            private String img_pageMyCard3BodyCNBg;
            private String img_pageMyCard3BodyENBg;
            private String img_pageMyCard3FootBg;
            /**
             * Two distinct keys; the trailing 1 makes img_pageHomeLoginBannerBoxBg1 a separate
             * value, not an index into a list.
             */
            private String img_pageHomeLoginBannerBoxBg;
            private String img_pageHomeLoginBannerBoxBg1;
            private String img_pageLoginBox1Bg;
            private String img_pageLoginBox2Bg;
            private String img_pageLoginBox3Bg;
            private String img_pageSimpleBoxBg;
            private String img_tabSelBg;

            /**
             * These simple-box backgrounds arrive as objects carrying a colour and an image name,
             * unlike img_pageSimpleBoxBg, which is a bare name string.
             */
            private PageSimpleBoxBg1Bean pageSimpleBoxBg1;
            private PageSimpleBoxBg2Bean pageSimpleBoxBg2;

            private PageSimpleBoxBg3Bean pageSimpleBoxBg3;


            /**
             * Four member-card styles share one type. Each is read from its own key, so an input
             * lacking one of these keys leaves that field null and its getter returns null rather
             * than a default card.
             */
            private ThemePicsBackGroundMemberCard membercard_basics;
            private ThemePicsBackGroundMemberCard membercard_no1club;
            private ThemePicsBackGroundMemberCard membercard_normal;
            private ThemePicsBackGroundMemberCard membercard_presitage;


            /**
             * Member-card accessors return the nested object itself. Path resolution happens one
             * level down, in the card's own image getter.
             */
            public ThemePicsBackGroundMemberCard getMembercard_basics() {
                return membercard_basics;
            }

            public void setMembercard_basics(ThemePicsBackGroundMemberCard membercard_basics) {
                this.membercard_basics = membercard_basics;
            }

            public ThemePicsBackGroundMemberCard getMembercard_no1club() {
                return membercard_no1club;
            }

            public void setMembercard_no1club(ThemePicsBackGroundMemberCard membercard_no1club) {
                this.membercard_no1club = membercard_no1club;
            }

            public ThemePicsBackGroundMemberCard getMembercard_normal() {
                return membercard_normal;
            }

            public void setMembercard_normal(ThemePicsBackGroundMemberCard membercard_normal) {
                this.membercard_normal = membercard_normal;
            }

            public ThemePicsBackGroundMemberCard getMembercard_presitage() {
                return membercard_presitage;
            }

            public void setMembercard_presitage(ThemePicsBackGroundMemberCard membercard_presitage) {
                this.membercard_presitage = membercard_presitage;
            }

            /**
             * Pairs a text colour with a card background image. Its fields have package access
             * rather than private, so classes in com.talmetec.common.model.app can read or write
             * them without the accessors; Gson maps them exactly as it maps private fields.
             */
            public static class ThemePicsBackGroundMemberCard {
                String color_txt;
                String img_backGroundImg;

                /**
                 * Returns the theme directory plus the stored name, while getColor_txt returns its
                 * value unchanged. When the key was absent, Java string concatenation turns the
                 * null reference into the text null, so the result is a path ending in null. A
                 * null check on this return value therefore never detects the missing image.
                 */
                public String getImg_backGroundImg() {
                    return getRootPath() + img_backGroundImg;
                }

                /**
                 * Stores the name without a prefix. Passing the result of getImg_backGroundImg
                 * back in would make the next read prefix the directory a second time.
                 */
                public void setImg_backGroundImg(String img_backGroundImg) {
                    this.img_backGroundImg = img_backGroundImg;
                }

                public String getColor_txt() {
                    return color_txt;
                }

                public void setColor_txt(String color_txt) {
                    this.color_txt = color_txt;
                }
            }

            /**
             * A colour and an image name, both returned unchanged. Unlike the member card, this
             * image getter adds no theme directory, so the caller must resolve the name against
             * the directory itself.
             */
            public static class PageSimpleBoxBg3Bean {

                private String color_backGroundColor;
                private String img_backGroundImg;

                public String getImg_backGroundImg() {
                    return img_backGroundImg;
                }

                public void setImg_backGroundImg(String img_backGroundImg) {
                    this.img_backGroundImg = img_backGroundImg;
                }

                public String getColor_backGroundColor() {
                    return color_backGroundColor;
                }

                public void setColor_backGroundColor(String color_backGroundColor) {
                    this.color_backGroundColor = color_backGroundColor;
                }
            }

            /**
             * Same shape and behaviour as the third simple-box class, read from the
             * pageSimpleBoxBg2 key.
             */
            public static class PageSimpleBoxBg2Bean {

                private String color_backGroundColor;
                private String img_backGroundImg;

                public String getImg_backGroundImg() {
                    return img_backGroundImg;
                }

                public void setImg_backGroundImg(String img_backGroundImg) {
                    this.img_backGroundImg = img_backGroundImg;
                }

                public String getColor_backGroundColor() {
                    return color_backGroundColor;
                }

                public void setColor_backGroundColor(String color_backGroundColor) {
                    this.color_backGroundColor = color_backGroundColor;
                }
            }

            /**
             * Same shape again, read from the pageSimpleBoxBg1 key. The three simple-box classes
             * share no supertype, so each is handled through its own getters.
             */
            public static class PageSimpleBoxBg1Bean {

                private String color_backGroundColor;
                private String img_backGroundImg;

                public String getImg_backGroundImg() {
                    return img_backGroundImg;
                }

                public void setImg_backGroundImg(String img_backGroundImg) {
                    this.img_backGroundImg = img_backGroundImg;
                }

                public String getColor_backGroundColor() {
                    return color_backGroundColor;
                }

                public void setColor_backGroundColor(String color_backGroundColor) {
                    this.color_backGroundColor = color_backGroundColor;
                }
            }

            /**
             * Bare name: returned exactly as stored, unlike the four path getters in this class.
             */
            public String getImg_CardTipBg() {
                return img_CardTipBg;
            }

            public void setImg_CardTipBg(String img_CardTipBg) {
                this.img_CardTipBg = img_CardTipBg;
            }

            public String getImg_pageHomeNotLoginBg() {
                return img_pageHomeNotLoginBg;
            }

            public void setImg_pageHomeNotLoginBg(String img_pageHomeNotLoginBg) {
                this.img_pageHomeNotLoginBg = img_pageHomeNotLoginBg;
            }

            /**
             * Prepends the theme directory: a stored header.png becomes the directory, a separator
             * and header.png joined. A missing key yields a string ending in null rather than null
             * itself.
             */
            public String getImg_HeaderDefaultBg() {
                return getRootPath() + img_HeaderDefaultBg;
            }

            /**
             * The setter keeps the bare name, so get and set are asymmetric for this field.
             * Copying a value from the getter into the setter would double the directory prefix.
             */
            public void setImg_HeaderDefaultBg(String img_HeaderDefaultBg) {
                this.img_HeaderDefaultBg = img_HeaderDefaultBg;
            }

            /**
             * Another of the four path getters in this class; the result is always a non-null
             * string, even when the key was absent.
             */
            public String getImg_pageHomeDefaultBg() {
                return getRootPath() + img_pageHomeDefaultBg;
            }

            public void setImg_pageHomeDefaultBg(String img_pageHomeDefaultBg) {
                this.img_pageHomeDefaultBg = img_pageHomeDefaultBg;
            }

            public String getImg_sideBg2() {
                return img_sideBg2;
            }

            public void setImg_sideBg2(String img_sideBg2) {
                this.img_sideBg2 = img_sideBg2;
            }

            /**
             * Path getter for the VIP card foot. Its neighbour getImg_pageMyVipCardBodyBg returns
             * a bare name, so the two card parts must be loaded differently.
             */
            public String getImg_pageMyVipCardFootBg() {
                return getRootPath() + img_pageMyVipCardFootBg;
            }

            public void setImg_pageMyVipCardFootBg(String img_pageMyVipCardFootBg) {
                this.img_pageMyVipCardFootBg = img_pageMyVipCardFootBg;
            }

            /**
             * Bare name, unlike the foot image getter just above. Code that builds the VIP card
             * from body and foot must resolve this one against the theme directory on its own.
             */
            public String getImg_pageMyVipCardBodyBg() {
                return img_pageMyVipCardBodyBg;
            }

            public void setImg_pageMyVipCardBodyBg(String img_pageMyVipCardBodyBg) {
                this.img_pageMyVipCardBodyBg = img_pageMyVipCardBodyBg;
            }

            /**
             * The card top images and the numbered card body and foot images that follow all
             * return bare names.
             */
            public String getImg_pageMyCardTopCNBg() {
                return img_pageMyCardTopCNBg;
            }

            public void setImg_pageMyCardTopCNBg(String img_pageMyCardTopCNBg) {
                this.img_pageMyCardTopCNBg = img_pageMyCardTopCNBg;
            }

            public String getImg_pageMyCardTopENBg() {
                return img_pageMyCardTopENBg;
            }

            public void setImg_pageMyCardTopENBg(String img_pageMyCardTopENBg) {
                this.img_pageMyCardTopENBg = img_pageMyCardTopENBg;
            }

            public String getImg_pageMyCard1BodyCNBg() {
                return img_pageMyCard1BodyCNBg;
            }

            public void setImg_pageMyCard1BodyCNBg(String img_pageMyCard1BodyCNBg) {
                this.img_pageMyCard1BodyCNBg = img_pageMyCard1BodyCNBg;
            }

            public String getImg_pageMyCard1BodyENBg() {
                return img_pageMyCard1BodyENBg;
            }

            public void setImg_pageMyCard1BodyENBg(String img_pageMyCard1BodyENBg) {
                this.img_pageMyCard1BodyENBg = img_pageMyCard1BodyENBg;
            }

            public String getImg_pageMyCard1FootBg() {
                return img_pageMyCard1FootBg;
            }

            public void setImg_pageMyCard1FootBg(String img_pageMyCard1FootBg) {
                this.img_pageMyCard1FootBg = img_pageMyCard1FootBg;
            }

            public String getImg_pageMyCard2BodyCNBg() {
                return img_pageMyCard2BodyCNBg;
            }

            public void setImg_pageMyCard2BodyCNBg(String img_pageMyCard2BodyCNBg) {
                this.img_pageMyCard2BodyCNBg = img_pageMyCard2BodyCNBg;
            }

            public String getImg_pageMyCard2BodyENBg() {
                return img_pageMyCard2BodyENBg;
            }

            public void setImg_pageMyCard2BodyENBg(String img_pageMyCard2BodyENBg) {
                this.img_pageMyCard2BodyENBg = img_pageMyCard2BodyENBg;
            }

            public String getImg_pageMyCard2FootBg() {
                return img_pageMyCard2FootBg;
            }

            public void setImg_pageMyCard2FootBg(String img_pageMyCard2FootBg) {
                this.img_pageMyCard2FootBg = img_pageMyCard2FootBg;
            }

            public String getImg_pageMyCard3BodyCNBg() {
                return img_pageMyCard3BodyCNBg;
            }

            public void setImg_pageMyCard3BodyCNBg(String img_pageMyCard3BodyCNBg) {
                this.img_pageMyCard3BodyCNBg = img_pageMyCard3BodyCNBg;
            }

            public String getImg_pageMyCard3BodyENBg() {
                return img_pageMyCard3BodyENBg;
            }

            public void setImg_pageMyCard3BodyENBg(String img_pageMyCard3BodyENBg) {
                this.img_pageMyCard3BodyENBg = img_pageMyCard3BodyENBg;
            }

            public String getImg_pageMyCard3FootBg() {
                return img_pageMyCard3FootBg;
            }

            public void setImg_pageMyCard3FootBg(String img_pageMyCard3FootBg) {
                this.img_pageMyCard3FootBg = img_pageMyCard3FootBg;
            }

            public String getImg_pageHomeLoginBannerBg() {
                return img_pageHomeLoginBannerBg;
            }

            public void setImg_pageHomeLoginBannerBg(String img_pageHomeLoginBannerBg) {
                this.img_pageHomeLoginBannerBg = img_pageHomeLoginBannerBg;
            }

            public String getImg_pageLoginBg() {
                return img_pageLoginBg;
            }

            public void setImg_pageLoginBg(String img_pageLoginBg) {
                this.img_pageLoginBg = img_pageLoginBg;
            }

            public String getImg_navBg() {
                return img_navBg;
            }

            public void setImg_navBg(String img_navBg) {
                this.img_navBg = img_navBg;
            }

            public String getImg_pageMyNotLoginBg() {
                return img_pageMyNotLoginBg;
            }

            public void setImg_pageMyNotLoginBg(String img_pageMyNotLoginBg) {
                this.img_pageMyNotLoginBg = img_pageMyNotLoginBg;
            }

            public String getImg_pageHomeLoginBannerBoxBg() {
                return img_pageHomeLoginBannerBoxBg;
            }

            public void setImg_pageHomeLoginBannerBoxBg(String img_pageHomeLoginBannerBoxBg) {
                this.img_pageHomeLoginBannerBoxBg = img_pageHomeLoginBannerBoxBg;
            }

            public PageSimpleBoxBg3Bean getPageSimpleBoxBg3() {
                return pageSimpleBoxBg3;
            }

            public void setPageSimpleBoxBg3(PageSimpleBoxBg3Bean pageSimpleBoxBg3) {
                this.pageSimpleBoxBg3 = pageSimpleBoxBg3;
            }

            public String getImg_sideBg() {
                return img_sideBg;
            }

            public void setImg_sideBg(String img_sideBg) {
                this.img_sideBg = img_sideBg;
            }

            public PageSimpleBoxBg1Bean getPageSimpleBoxBg1() {
                return pageSimpleBoxBg1;
            }

            public void setPageSimpleBoxBg1(PageSimpleBoxBg1Bean pageSimpleBoxBg1) {
                this.pageSimpleBoxBg1 = pageSimpleBoxBg1;
            }

            public String getImg_pageHomeBannerBg() {
                return img_pageHomeBannerBg;
            }

            public void setImg_pageHomeBannerBg(String img_pageHomeBannerBg) {
                this.img_pageHomeBannerBg = img_pageHomeBannerBg;
            }

            public String getImg_CommodityBgSel() {
                return img_CommodityBgSel;
            }

            public void setImg_CommodityBgSel(String img_CommodityBgSel) {
                this.img_CommodityBgSel = img_CommodityBgSel;
            }

            public String getImg_pageMyVipCardBg() {
                return img_pageMyVipCardBg;
            }

            public void setImg_pageMyVipCardBg(String img_pageMyVipCardBg) {
                this.img_pageMyVipCardBg = img_pageMyVipCardBg;
            }

            /**
             * The last of the four path getters in this class, and the only navigation-related
             * image here that returns a full path; getImg_navBg and getImg_navBgSel return bare
             * names.
             */
            public String getImg_tabSelBg() {
                return getRootPath() + img_tabSelBg;
            }

            public void setImg_tabSelBg(String img_tabSelBg) {
                this.img_tabSelBg = img_tabSelBg;
            }

            public String getImg_pageHomeLoginBannerBoxBg1() {
                return img_pageHomeLoginBannerBoxBg1;
            }

            public void setImg_pageHomeLoginBannerBoxBg1(String img_pageHomeLoginBannerBoxBg1) {
                this.img_pageHomeLoginBannerBoxBg1 = img_pageHomeLoginBannerBoxBg1;
            }

            public String getImg_CommodityBg() {
                return img_CommodityBg;
            }

            public void setImg_CommodityBg(String img_CommodityBg) {
                this.img_CommodityBg = img_CommodityBg;
            }

            public String getImg_pageHomeInfoBg() {
                return img_pageHomeInfoBg;
            }

            public void setImg_pageHomeInfoBg(String img_pageHomeInfoBg) {
                this.img_pageHomeInfoBg = img_pageHomeInfoBg;
            }

            public PageSimpleBoxBg2Bean getPageSimpleBoxBg2() {
                return pageSimpleBoxBg2;
            }

            public void setPageSimpleBoxBg2(PageSimpleBoxBg2Bean pageSimpleBoxBg2) {
                this.pageSimpleBoxBg2 = pageSimpleBoxBg2;
            }

            public String getImg_pageLoginBox3Bg() {
                return img_pageLoginBox3Bg;
            }

            public void setImg_pageLoginBox3Bg(String img_pageLoginBox3Bg) {
                this.img_pageLoginBox3Bg = img_pageLoginBox3Bg;
            }

            public String getImg_pageSimpleBoxBg() {
                return img_pageSimpleBoxBg;
            }

            public void setImg_pageSimpleBoxBg(String img_pageSimpleBoxBg) {
                this.img_pageSimpleBoxBg = img_pageSimpleBoxBg;
            }

            public String getImg_pageLoginBox2Bg() {
                return img_pageLoginBox2Bg;
            }

            public void setImg_pageLoginBox2Bg(String img_pageLoginBox2Bg) {
                this.img_pageLoginBox2Bg = img_pageLoginBox2Bg;
            }

            public String getImg_navBgSel() {
                return img_navBgSel;
            }

            public void setImg_navBgSel(String img_navBgSel) {
                this.img_navBgSel = img_navBgSel;
            }

            public String getImg_pageLoginBox1Bg() {
                return img_pageLoginBox1Bg;
            }

            public void setImg_pageLoginBox1Bg(String img_pageLoginBox1Bg) {
                this.img_pageLoginBox1Bg = img_pageLoginBox1Bg;
            }
        }

        /**
         * Images shared across pages. The nine getters with 5Ghotline in their names prepend the
         * theme directory, and the other thirteen String getters return stored names unchanged.
         */
        public static class CommonBean {

            private String img_titleICBCLogo;
            private String img_Subscript;
            private String img_pageHomeNotLoginBanner;
            private String img_faceDetect;
            private String img_fingerprintDetect;
            private String img_afficheClose;
            private String img_sideNotLogin;
            private String img_smarto;
            private String img_smarto2;
            private String img_my_tag_JOS_cn;
            private String img_my_tag_JOS_en;
            private String img_my_tag_esim;
            private String img_SubscriptRed;

            /**
             * The _cn and _en suffixes mark paired keys, each in its own field. Choosing between
             * them is left to the caller, and a missing language variant is not filled from the
             * other.
             */
            private String img_5Ghotline_bt_chilleasy_cn;
            private String img_5Ghotline_bt_chilleasy_en;
            private String img_5Ghotline_bg;
            private String img_5Ghotline_bt_specialist_cn;
            private String img_5Ghotline_bt_specialist_en;
            private String img_5Ghotline_bt_hotline_cn;
            private String img_5Ghotline_bt_hotline_en;
            private String img_5Ghotline_bt_fiberserviceselftest_cn;
            private String img_5Ghotline_bt_fiberserviceselftest_en;


            /**
             * This getter and the next several return stored names unchanged, with no directory
             * prefix.
             */
            public String getImg_SubscriptRed() {
                return img_SubscriptRed;
            }

            public void setImg_SubscriptRed(String img_SubscriptRed) {
                this.img_SubscriptRed = img_SubscriptRed;
            }

            public String getImg_my_tag_esim() {
                return img_my_tag_esim;
            }

            public void setImg_my_tag_esim(String img_my_tag_esim) {
                this.img_my_tag_esim = img_my_tag_esim;
            }

            public String getImg_my_tag_JOS_en() {
                return img_my_tag_JOS_en;
            }

            public void setImg_my_tag_JOS_en(String img_my_tag_JOS_en) {
                this.img_my_tag_JOS_en = img_my_tag_JOS_en;
            }

            public String getImg_my_tag_JOS_cn() {
                return img_my_tag_JOS_cn;
            }

            public void setImg_my_tag_JOS_cn(String img_my_tag_JOS_cn) {
                this.img_my_tag_JOS_cn = img_my_tag_JOS_cn;
            }

            /**
             * Full path: theme directory, separator, then the stored name. An absent key still
             * yields a string ending in null rather than a null result, so absence has to be
             * detected some other way.
             */
            public String getImg_5Ghotline_bt_chilleasy_cn() {
                return getRootPath() + img_5Ghotline_bt_chilleasy_cn;
            }

            /**
             * The setter stores the bare name; reading it back through the getter adds the
             * directory, so values round-trip only in one direction.
             */
            public void setImg_5Ghotline_bt_chilleasy_cn(String img_5Ghotline_bt_chilleasy_cn) {
                this.img_5Ghotline_bt_chilleasy_cn = img_5Ghotline_bt_chilleasy_cn;
            }

            public String getImg_5Ghotline_bt_chilleasy_en() {
                return getRootPath() + img_5Ghotline_bt_chilleasy_en;
            }

            public void setImg_5Ghotline_bt_chilleasy_en(String img_5Ghotline_bt_chilleasy_en) {
                this.img_5Ghotline_bt_chilleasy_en = img_5Ghotline_bt_chilleasy_en;
            }

            /**
             * Path getter for the background shared by the buttons above and below; it follows the
             * same concatenation rule as every prefixed getter.
             */
            public String getImg_5Ghotline_bg() {
                return getRootPath() + img_5Ghotline_bg;
            }

            public void setImg_5Ghotline_bg(String img_5Ghotline_bg) {
                this.img_5Ghotline_bg = img_5Ghotline_bg;
            }

            public String getImg_5Ghotline_bt_specialist_cn() {
                return getRootPath() + img_5Ghotline_bt_specialist_cn;
            }

            public void setImg_5Ghotline_bt_specialist_cn(String img_5Ghotline_bt_specialist_cn) {
                this.img_5Ghotline_bt_specialist_cn = img_5Ghotline_bt_specialist_cn;
            }

            public String getImg_5Ghotline_bt_specialist_en() {
                return getRootPath() + img_5Ghotline_bt_specialist_en;
            }

            public void setImg_5Ghotline_bt_specialist_en(String img_5Ghotline_bt_specialist_en) {
                this.img_5Ghotline_bt_specialist_en = img_5Ghotline_bt_specialist_en;
            }

            public String getImg_5Ghotline_bt_hotline_cn() {
                return getRootPath() + img_5Ghotline_bt_hotline_cn;
            }

            public void setImg_5Ghotline_bt_hotline_cn(String img_5Ghotline_bt_hotline_cn) {
                this.img_5Ghotline_bt_hotline_cn = img_5Ghotline_bt_hotline_cn;
            }

            public String getImg_5Ghotline_bt_hotline_en() {
                return getRootPath() + img_5Ghotline_bt_hotline_en;
            }

            public void setImg_5Ghotline_bt_hotline_en(String img_5Ghotline_bt_hotline_en) {
                this.img_5Ghotline_bt_hotline_en = img_5Ghotline_bt_hotline_en;
            }

            /**
             * The fiber self-test pair follows the same pattern as the other 5Ghotline getters:
             * separate CN and EN keys, each resolved to a path.
             */
            public String getImg_5Ghotline_bt_fiberserviceselftest_cn() {
                return getRootPath() + img_5Ghotline_bt_fiberserviceselftest_cn;
            }

            public void setImg_5Ghotline_bt_fiberserviceselftest_cn(String img_5Ghotline_bt_fiberserviceselftest_cn) {
                this.img_5Ghotline_bt_fiberserviceselftest_cn = img_5Ghotline_bt_fiberserviceselftest_cn;
            }

            public String getImg_5Ghotline_bt_fiberserviceselftest_en() {
                return getRootPath() + img_5Ghotline_bt_fiberserviceselftest_en;
            }

            public void setImg_5Ghotline_bt_fiberserviceselftest_en(String img_5Ghotline_bt_fiberserviceselftest_en) {
                this.img_5Ghotline_bt_fiberserviceselftest_en = img_5Ghotline_bt_fiberserviceselftest_en;
            }

            /**
             * Returned unchanged, unlike the 5Ghotline getters above. Callers that mix images from
             * this class must resolve these names themselves.
             */
            public String getImg_smarto() {
                return img_smarto;
            }

            public void setImg_smarto(String img_smarto) {
                this.img_smarto = img_smarto;
            }

            public String getImg_sideNotLogin() {
                return img_sideNotLogin;
            }

            public void setImg_sideNotLogin(String img_sideNotLogin) {
                this.img_sideNotLogin = img_sideNotLogin;
            }

            public String getImg_afficheClose() {
                return img_afficheClose;
            }

            public void setImg_afficheClose(String img_afficheClose) {
                this.img_afficheClose = img_afficheClose;
            }

            public String getImg_fingerprintDetect() {
                return img_fingerprintDetect;
            }

            public void setImg_fingerprintDetect(String img_fingerprintDetect) {
                this.img_fingerprintDetect = img_fingerprintDetect;
            }

            public String getImg_smarto2() {
                return img_smarto2;
            }

            public void setImg_smarto2(String img_smarto2) {
                this.img_smarto2 = img_smarto2;
            }

            public String getImg_titleICBCLogo() {
                return img_titleICBCLogo;
            }

            public void setImg_titleICBCLogo(String img_titleICBCLogo) {
                this.img_titleICBCLogo = img_titleICBCLogo;
            }

            public String getImg_Subscript() {
                return img_Subscript;
            }

            public void setImg_Subscript(String img_Subscript) {
                this.img_Subscript = img_Subscript;
            }

            public String getImg_pageHomeNotLoginBanner() {
                return img_pageHomeNotLoginBanner;
            }

            public void setImg_pageHomeNotLoginBanner(String img_pageHomeNotLoginBanner) {
                this.img_pageHomeNotLoginBanner = img_pageHomeNotLoginBanner;
            }

            public String getImg_faceDetect() {
                return img_faceDetect;
            }

            public void setImg_faceDetect(String img_faceDetect) {
                this.img_faceDetect = img_faceDetect;
            }
        }
    }

    /**
     * Three icon groups. Only the base group resolves icons to full paths, and only most of its
     * getters do; the function and foot-navigation groups return stored values as given.
     */
    public static class IconsBean {

        /**
         * Each group is its own object in the input under icons; a null group means its object was
         * absent, not that it was empty.
         */
        private BaseBean base;
        private FootNavBarBean footNavBar;
        private FunctionBean function;

        public BaseBean getBase() {
            return base;
        }

        public void setBase(BaseBean base) {
            this.base = base;
        }

        public FunctionBean getFunction() {
            return function;
        }

        public void setFunction(FunctionBean function) {
            this.function = function;
        }

        public FootNavBarBean getFootNavBar() {
            return footNavBar;
        }

        public void setFootNavBar(FootNavBarBean footNavBar) {
            this.footNavBar = footNavBar;
        }

        /**
         * Sixteen icon values. Every getter in this group returns the stored value unchanged,
         * without the theme directory that BaseBean's getters usually add.
         */
        public static class FunctionBean {

            private String icon_functionDiscount;
            private String icon_dashboardSIM;
            private String icon_dashboardBill;
            private String icon_dashboardPoint;
            /**
             * Birthday variants come as nor and sel pairs, with a second pair under the simple_
             * prefix. Each of the four is its own key, and none falls back to another when
             * missing.
             */
            private String icon_dashboardPoint_birthday_nor;
            private String icon_dashboardPoint_birthday_sel;
            private String icon_simple_dashboardPoint_birthday_nor;
            private String icon_simple_dashboardPoint_birthday_sel;

            /**
             * Four more fields follow in two small groups. Separating them with blank lines has no
             * effect on parsing.
             */
            private String icon_ICBCPayment;
            private String icon_ICBCSettings;
            private String icon_ICBCBankCard;
            private String icon_ICBCBill;

            private String icon_ICBCApplication;
            private String icon_ICBCCoupon;
            /**
             * CN and EN card icons are separate keys with no language selection here.
             */
            private String icon_dashboardCardNo1CN;
            private String icon_dashboardCardNo1EN;


            public String getIcon_simple_dashboardPoint_birthday_sel() {
                return icon_simple_dashboardPoint_birthday_sel;
            }

            public void setIcon_simple_dashboardPoint_birthday_sel(String icon_simple_dashboardPoint_birthday_sel) {
                this.icon_simple_dashboardPoint_birthday_sel = icon_simple_dashboardPoint_birthday_sel;
            }

            public String getIcon_simple_dashboardPoint_birthday_nor() {
                return icon_simple_dashboardPoint_birthday_nor;
            }

            public void setIcon_simple_dashboardPoint_birthday_nor(String icon_simple_dashboardPoint_birthday_nor) {
                this.icon_simple_dashboardPoint_birthday_nor = icon_simple_dashboardPoint_birthday_nor;
            }

            public String getIcon_dashboardPoint_birthday_nor() {
                return icon_dashboardPoint_birthday_nor;
            }

            public void setIcon_dashboardPoint_birthday_nor(String icon_dashboardPoint_birthday_nor) {
                this.icon_dashboardPoint_birthday_nor = icon_dashboardPoint_birthday_nor;
            }

            public String getIcon_dashboardPoint_birthday_sel() {
                return icon_dashboardPoint_birthday_sel;
            }

            public void setIcon_dashboardPoint_birthday_sel(String icon_dashboardPoint_birthday_sel) {
                this.icon_dashboardPoint_birthday_sel = icon_dashboardPoint_birthday_sel;
            }

            public String getIcon_dashboardCardNo1CN() {
                return icon_dashboardCardNo1CN;
            }

            public void setIcon_dashboardCardNo1CN(String icon_dashboardCardNo1CN) {
                this.icon_dashboardCardNo1CN = icon_dashboardCardNo1CN;
            }

            public String getIcon_dashboardCardNo1EN() {
                return icon_dashboardCardNo1EN;
            }

            public void setIcon_dashboardCardNo1EN(String icon_dashboardCardNo1EN) {
                this.icon_dashboardCardNo1EN = icon_dashboardCardNo1EN;
            }

            public String getIcon_dashboardSIM() {
                return icon_dashboardSIM;
            }

            public void setIcon_dashboardSIM(String icon_dashboardSIM) {
                this.icon_dashboardSIM = icon_dashboardSIM;
            }


            public String getIcon_ICBCApplication() {
                return icon_ICBCApplication;
            }

            public void setIcon_ICBCApplication(String icon_ICBCApplication) {
                this.icon_ICBCApplication = icon_ICBCApplication;
            }

            public String getIcon_ICBCCoupon() {
                return icon_ICBCCoupon;
            }

            public void setIcon_ICBCCoupon(String icon_ICBCCoupon) {
                this.icon_ICBCCoupon = icon_ICBCCoupon;
            }

            public String getIcon_dashboardPoint() {
                return icon_dashboardPoint;
            }

            public void setIcon_dashboardPoint(String icon_dashboardPoint) {
                this.icon_dashboardPoint = icon_dashboardPoint;
            }

            public String getIcon_ICBCPayment() {
                return icon_ICBCPayment;
            }

            public void setIcon_ICBCPayment(String icon_ICBCPayment) {
                this.icon_ICBCPayment = icon_ICBCPayment;
            }

            public String getIcon_ICBCSettings() {
                return icon_ICBCSettings;
            }

            public void setIcon_ICBCSettings(String icon_ICBCSettings) {
                this.icon_ICBCSettings = icon_ICBCSettings;
            }

            public String getIcon_ICBCBankCard() {
                return icon_ICBCBankCard;
            }

            public void setIcon_ICBCBankCard(String icon_ICBCBankCard) {
                this.icon_ICBCBankCard = icon_ICBCBankCard;
            }

            public String getIcon_dashboardBill() {
                return icon_dashboardBill;
            }

            public void setIcon_dashboardBill(String icon_dashboardBill) {
                this.icon_dashboardBill = icon_dashboardBill;
            }

            public String getIcon_functionDiscount() {
                return icon_functionDiscount;
            }

            public void setIcon_functionDiscount(String icon_functionDiscount) {
                this.icon_functionDiscount = icon_functionDiscount;
            }

            public String getIcon_ICBCBill() {
                return icon_ICBCBill;
            }

            public void setIcon_ICBCBill(String icon_ICBCBill) {
                this.icon_ICBCBill = icon_ICBCBill;
            }
        }

        /**
         * Navigation icons in pairs, a plain name and a Sel name for each of six entries, plus one
         * background colour. Nothing here resolves paths or chooses within a pair, so the caller
         * picks which icon of a pair to use.
         */
        public static class FootNavBarBean {

            /**
             * A colour stored inside an icon group. It is parsed from this object, not from the
             * colour palette in StylesBean, so the two values can differ.
             */
            private String color_navBgColor;
            private String icon_navHomeSel;
            private String icon_navHomeMediaSel;
            private String icon_navGoodhandsSel;
            private String icon_navCartSel;
            private String icon_navHome;
            private String icon_navGifts;
            private String icon_navMe;
            private String icon_navCart;
            private String icon_navHomeMedia;
            private String icon_navGiftsSel;
            private String icon_navGoodhands;
            private String icon_navMeSel;

            /**
             * Accessors copy references only. The Sel getter of an entry never falls back to the
             * plain icon, or the other way round.
             */
            public String getIcon_navCart() {
                return icon_navCart;
            }

            public void setIcon_navCart(String icon_navCart) {
                this.icon_navCart = icon_navCart;
            }

            public String getIcon_navCartSel() {
                return icon_navCartSel;
            }

            public void setIcon_navCartSel(String icon_navCartSel) {
                this.icon_navCartSel = icon_navCartSel;
            }

            public String getIcon_navMeSel() {
                return icon_navMeSel;
            }

            public void setIcon_navMeSel(String icon_navMeSel) {
                this.icon_navMeSel = icon_navMeSel;
            }

            public String getIcon_navGiftsSel() {
                return icon_navGiftsSel;
            }

            public void setIcon_navGiftsSel(String icon_navGiftsSel) {
                this.icon_navGiftsSel = icon_navGiftsSel;
            }

            public String getIcon_navGoodhands() {
                return icon_navGoodhands;
            }

            public void setIcon_navGoodhands(String icon_navGoodhands) {
                this.icon_navGoodhands = icon_navGoodhands;
            }

            public String getIcon_navGifts() {
                return icon_navGifts;
            }

            public void setIcon_navGifts(String icon_navGifts) {
                this.icon_navGifts = icon_navGifts;
            }

            public String getIcon_navMe() {
                return icon_navMe;
            }

            public void setIcon_navMe(String icon_navMe) {
                this.icon_navMe = icon_navMe;
            }

            public String getIcon_navHome() {
                return icon_navHome;
            }

            public void setIcon_navHome(String icon_navHome) {
                this.icon_navHome = icon_navHome;
            }

            public String getIcon_navHomeMedia() {
                return icon_navHomeMedia;
            }

            public void setIcon_navHomeMedia(String icon_navHomeMedia) {
                this.icon_navHomeMedia = icon_navHomeMedia;
            }

            public String getIcon_navHomeSel() {
                return icon_navHomeSel;
            }

            public void setIcon_navHomeSel(String icon_navHomeSel) {
                this.icon_navHomeSel = icon_navHomeSel;
            }

            public String getIcon_navGoodhandsSel() {
                return icon_navGoodhandsSel;
            }

            public void setIcon_navGoodhandsSel(String icon_navGoodhandsSel) {
                this.icon_navGoodhandsSel = icon_navGoodhandsSel;
            }

            public String getIcon_navHomeMediaSel() {
                return icon_navHomeMediaSel;
            }

            public void setIcon_navHomeMediaSel(String icon_navHomeMediaSel) {
                this.icon_navHomeMediaSel = icon_navHomeMediaSel;
            }

            public String getColor_navBgColor() {
                return color_navBgColor;
            }

            public void setColor_navBgColor(String color_navBgColor) {
                this.color_navBgColor = color_navBgColor;
            }
        }

        /**
         * Base icons. Most getters return the theme directory plus the stored name, while
         * getIcon_baseCalendar, getIcon_baseNotice and the bill and coupon getters return stored
         * values unchanged. Some fields are declared further down between methods. Their placement
         * in the class body has no effect on the getters or on Gson.
         */
        public static class BaseBean {
            /**
             * Each name below is a separate input key. Note that icon_CreditCard, icon_DirectBank,
             * icon_postpaid and icon_prepaid lack the base infix, so their keys are spelled that
             * way too.
             */
            private String icon_baseSearch;
            private String icon_baseNavRight;
            private String icon_baseNavLeft;
            private String icon_baseBesom;
            private String icon_baseNewsTip;
            private String icon_basePhone;
            private String icon_baseMail;
            private String icon_baseRedemption;
            private String icon_baseClose;
            private String icon_baseFaceID;
            private String icon_baseInternet;
            private String icon_baseClose2;
            private String icon_postpaid;
            private String icon_prepaid;
            private String icon_baseDiscount;
            private String icon_baseRemind;
            private String icon_baseFavorite;
            private String icon_baseNotice;
            private String icon_baseQRcode;
            private String icon_baseHappySunday;
            private String icon_baseArrowLeft;
            private String icon_baseCustomer;
            private String icon_baseDown;
            private String icon_baseArrowRight;
            private String icon_baseHome;
            private String icon_baseCalendar;
            private String icon_baseFixedline;
            private String icon_baseBirthday;
            private String icon_baseNews;
            private String icon_baseShare;
            private String icon_baseRecord;
            private String icon_baseICBCBankCard;
            private String icon_baseOrder;
            private String icon_baseHotline;
            private String icon_baseScan;
            private String icon_baseHappyFriday;
            private String icon_CreditCard;
            private String icon_DirectBank;
            private String icon_base5GStars;
            private String icon_baseICBCCobrandedCard;
            private String icon_baseICBCCoupon;
            private String icon_baseICBCPayment;
            private String icon_baseICBCPaymentSetting;

            private String icon_baseICBCBill;
            private String icon_baseToggle;
            private String icon_baseLink;
            private String icon_baseWatch;
            private String icon_baseServer;


            /**
             * One of four getters in this class that return the stored value as is, without the
             * theme directory.
             */
            public String getIcon_baseCalendar() {
                return icon_baseCalendar;
            }

            public void setIcon_baseCalendar(String icon_baseCalendar) {
                this.icon_baseCalendar = icon_baseCalendar;
            }

            /**
             * Typical path getter. For a stored name home.png and a theme directory themeDir, it
             * returns themeDir, the platform separator and home.png joined, for example
             * themeDir/home.png where the separator is a slash.
             */
            public String getIcon_baseHome() {
                return getRootPath() + icon_baseHome;
            }

            public void setIcon_baseHome(String icon_baseHome) {
                this.icon_baseHome = icon_baseHome;
            }

            public String getIcon_baseHappySunday() {
                return getRootPath() + icon_baseHappySunday;
            }

            public void setIcon_baseHappySunday(String icon_baseHappySunday) {
                this.icon_baseHappySunday = icon_baseHappySunday;
            }

            public String getIcon_base5GStars() {
                return getRootPath() + icon_base5GStars;
            }

            public void setIcon_base5GStars(String icon_base5GStars) {
                this.icon_base5GStars = icon_base5GStars;
            }

            public String getIcon_baseHappyFriday() {
                return getRootPath() + icon_baseHappyFriday;
            }

            public void setIcon_baseHappyFriday(String icon_baseHappyFriday) {
                this.icon_baseHappyFriday = icon_baseHappyFriday;
            }

            public String getIcon_CreditCard() {
                return getRootPath() + icon_CreditCard;
            }

            public void setIcon_CreditCard(String icon_CreditCard) {
                this.icon_CreditCard = icon_CreditCard;
            }

            public String getIcon_DirectBank() {
                return getRootPath() + icon_DirectBank;
            }

            public void setIcon_DirectBank(String icon_DirectBank) {
                this.icon_DirectBank = icon_DirectBank;
            }

            /**
             * The postpaid and prepaid icons are resolved to paths like the base icons, even
             * though their keys lack the base infix.
             */
            public String getIcon_postpaid() {
                return getRootPath() + icon_postpaid;
            }

            public void setIcon_postpaid(String icon_postpaid) {
                this.icon_postpaid = icon_postpaid;
            }

            public String getIcon_prepaid() {
                return getRootPath() + icon_prepaid;
            }

            public void setIcon_prepaid(String icon_prepaid) {
                this.icon_prepaid = icon_prepaid;
            }

            public String getIcon_baseFaceID() {
                return getRootPath() + icon_baseFaceID;
            }

            public void setIcon_baseFaceID(String icon_baseFaceID) {
                this.icon_baseFaceID = icon_baseFaceID;
            }

            public String getIcon_baseInternet() {
                return getRootPath() + icon_baseInternet;
            }

            public void setIcon_baseInternet(String icon_baseInternet) {
                this.icon_baseInternet = icon_baseInternet;
            }

            public String getIcon_baseClose2() {
                return getRootPath() + icon_baseClose2;
            }

            public void setIcon_baseClose2(String icon_baseClose2) {
                this.icon_baseClose2 = icon_baseClose2;
            }

            public String getIcon_baseICBCBankCard() {
                return getRootPath() + icon_baseICBCBankCard;
            }

            public void setIcon_baseICBCBankCard(String icon_baseICBCBankCard) {
                this.icon_baseICBCBankCard = icon_baseICBCBankCard;
            }

            /**
             * Returns the stored value unchanged, unlike the neighbouring card and cobranded-card
             * getters, which prefix the directory.
             */
            public String getIcon_baseICBCBill() {
                return icon_baseICBCBill;
            }

            public void setIcon_baseICBCBill(String icon_baseICBCBill) {
                this.icon_baseICBCBill = icon_baseICBCBill;
            }

            public String getIcon_baseICBCCobrandedCard() {
                return getRootPath() + icon_baseICBCCobrandedCard;
            }

            public void setIcon_baseICBCCobrandedCard(String icon_baseICBCCobrandedCard) {
                this.icon_baseICBCCobrandedCard = icon_baseICBCCobrandedCard;
            }

            /**
             * Another bare-value getter; the caller gets the name exactly as it appeared in the
             * input.
             */
            public String getIcon_baseICBCCoupon() {
                return icon_baseICBCCoupon;
            }

            public void setIcon_baseICBCCoupon(String icon_baseICBCCoupon) {
                this.icon_baseICBCCoupon = icon_baseICBCCoupon;
            }

            /**
             * The payment and payment-setting getters return full paths, whereas the coupon and
             * bill getters near them do not.
             */
            public String getIcon_baseICBCPayment() {
                return getRootPath() + icon_baseICBCPayment;
            }

            public void setIcon_baseICBCPayment(String icon_baseICBCPayment) {
                this.icon_baseICBCPayment = icon_baseICBCPayment;
            }

            public String getIcon_baseICBCPaymentSetting() {
                return getRootPath() + icon_baseICBCPaymentSetting;
            }

            public void setIcon_baseICBCPaymentSetting(String icon_baseICBCPaymentSetting) {
                this.icon_baseICBCPaymentSetting = icon_baseICBCPaymentSetting;
            }

            public String getIcon_baseLink() {
                return getRootPath() + icon_baseLink;
            }

            public void setIcon_baseLink(String icon_baseLink) {
                this.icon_baseLink = icon_baseLink;
            }

            public String getIcon_baseQRcode() {
                return getRootPath() + icon_baseQRcode;
            }

            public void setIcon_baseQRcode(String icon_baseQRcode) {
                this.icon_baseQRcode = icon_baseQRcode;
            }

            public String getIcon_baseBirthday() {
                return getRootPath() + icon_baseBirthday;
            }

            public void setIcon_baseBirthday(String icon_baseBirthday) {
                this.icon_baseBirthday = icon_baseBirthday;
            }

            /**
             * Bare value again, unlike getIcon_baseBirthday just above, which returns a path.
             */
            public String getIcon_baseNotice() {
                return icon_baseNotice;
            }

            public void setIcon_baseNotice(String icon_baseNotice) {
                this.icon_baseNotice = icon_baseNotice;
            }

            /**
             * Reads icon_baseMuneMore, whose declaration follows this setter. Java lets methods
             * use fields declared anywhere in the class body, so the order is legal.
             */
            public String getIcon_baseMuneMore() {
                return getRootPath() + icon_baseMuneMore;
            }

            public void setIcon_baseMuneMore(String icon_baseMuneMore) {
                this.icon_baseMuneMore = icon_baseMuneMore;
            }

            /**
             * Declared after its accessors, but still read from the icon_baseMuneMore key like
             * every other field, and null until parsing or the setter assigns it.
             */
            private  String icon_baseMuneMore;

            public String getIcon_baseSearch() {
                return getRootPath() + icon_baseSearch;
            }

            public void setIcon_baseSearch(String icon_baseSearch) {
                this.icon_baseSearch = icon_baseSearch;
            }

            public String getIcon_baseOrder() {
                return getRootPath() + icon_baseOrder;
            }

            public void setIcon_baseOrder(String icon_baseOrder) {
                this.icon_baseOrder = icon_baseOrder;
            }

            public String getIcon_baseFavorite() {
                return getRootPath() + icon_baseFavorite;
            }

            public void setIcon_baseFavorite(String icon_baseFavorite) {
                this.icon_baseFavorite = icon_baseFavorite;
            }

            public String getIcon_baseArrowRight() {
                return getRootPath() + icon_baseArrowRight;
            }

            public void setIcon_baseArrowRight(String icon_baseArrowRight) {
                this.icon_baseArrowRight = icon_baseArrowRight;
            }

            public String getIcon_baseMail() {
                return getRootPath() + icon_baseMail;
            }

            public void setIcon_baseMail(String icon_baseMail) {
                this.icon_baseMail = icon_baseMail;
            }

            /**
             * Uses icon_baseLineArrowRight, declared a few members below together with its left
             * counterpart and icon_baseExchange.
             */
            public String getIcon_baseLineArrowRight() {
                return getRootPath() + icon_baseLineArrowRight;
            }

            public void setIcon_baseLineArrowRight(String icon_baseLineArrowRight) {
                this.icon_baseLineArrowRight = icon_baseLineArrowRight;
            }

            public String getIcon_baseNewsTip() {
                return getRootPath() + icon_baseNewsTip;
            }

            public void setIcon_baseNewsTip(String icon_baseNewsTip) {
                this.icon_baseNewsTip = icon_baseNewsTip;
            }

            public String getIcon_baseExchange() {
                return getRootPath() + icon_baseExchange;
            }

            public void setIcon_baseExchange(String icon_baseExchange) {
                this.icon_baseExchange = icon_baseExchange;
            }

            /**
             * These three fields sit among the methods but behave like any other instance field:
             * they stay null until Gson or a setter assigns them, and their getters prefix the
             * theme directory.
             */
            private String icon_baseLineArrowLeft;
            private String icon_baseLineArrowRight;
            private String icon_baseExchange;


            public String getIcon_baseHotline() {
                return getRootPath() + icon_baseHotline;
            }

            public void setIcon_baseHotline(String icon_baseHotline) {
                this.icon_baseHotline = icon_baseHotline;
            }

            public String getIcon_baseNavLeft() {
                return getRootPath() + icon_baseNavLeft;
            }

            public void setIcon_baseNavLeft(String icon_baseNavLeft) {
                this.icon_baseNavLeft = icon_baseNavLeft;
            }

            public String getIcon_baseRecord() {
                return getRootPath() + icon_baseRecord;
            }

            public void setIcon_baseRecord(String icon_baseRecord) {
                this.icon_baseRecord = icon_baseRecord;
            }

            public String getIcon_baseScan() {
                return getRootPath() + icon_baseScan;
            }

            public void setIcon_baseScan(String icon_baseScan) {
                this.icon_baseScan = icon_baseScan;
            }

            public String getIcon_basePhone() {
                return getRootPath() + icon_basePhone;
            }

            public void setIcon_basePhone(String icon_basePhone) {
                this.icon_basePhone = icon_basePhone;
            }

            public String getIcon_baseCustomer() {
                return getRootPath() + icon_baseCustomer;
            }

            public void setIcon_baseCustomer(String icon_baseCustomer) {
                this.icon_baseCustomer = icon_baseCustomer;
            }

            /**
             * The line-arrow pair mirrors the nav and arrow pairs: all six directional getters
             * return full paths.
             */
            public String getIcon_baseLineArrowLeft() {
                return getRootPath() + icon_baseLineArrowLeft;
            }

            public void setIcon_baseLineArrowLeft(String icon_baseLineArrowLeft) {
                this.icon_baseLineArrowLeft = icon_baseLineArrowLeft;
            }

            public String getIcon_baseRedemption() {
                return getRootPath() + icon_baseRedemption;
            }

            public void setIcon_baseRedemption(String icon_baseRedemption) {
                this.icon_baseRedemption = icon_baseRedemption;
            }

            public String getIcon_baseRemind() {
                return getRootPath() + icon_baseRemind;
            }

            public void setIcon_baseRemind(String icon_baseRemind) {
                this.icon_baseRemind = icon_baseRemind;
            }

            public String getIcon_baseShare() {
                return getRootPath() + icon_baseShare;
            }

            public void setIcon_baseShare(String icon_baseShare) {
                this.icon_baseShare = icon_baseShare;
            }

            public String getIcon_baseNews() {
                return getRootPath() + icon_baseNews;
            }

            public void setIcon_baseNews(String icon_baseNews) {
                this.icon_baseNews = icon_baseNews;
            }

            public String getIcon_baseNavRight() {
                return getRootPath() + icon_baseNavRight;
            }

            public void setIcon_baseNavRight(String icon_baseNavRight) {
                this.icon_baseNavRight = icon_baseNavRight;
            }



            public String getIcon_baseDiscount() {
                return getRootPath() + icon_baseDiscount;
            }

            public void setIcon_baseDiscount(String icon_baseDiscount) {
                this.icon_baseDiscount = icon_baseDiscount;
            }

            public String getIcon_baseBesom() {
                return getRootPath() + icon_baseBesom;
            }

            public void setIcon_baseBesom(String icon_baseBesom) {
                this.icon_baseBesom = icon_baseBesom;
            }

            public String getIcon_baseDown() {
                return getRootPath() + icon_baseDown;
            }

            public void setIcon_baseDown(String icon_baseDown) {
                this.icon_baseDown = icon_baseDown;
            }

            /**
             * The getters from here to the end of the class all prefix the theme directory, and
             * each yields a path ending in null when its key was missing.
             */
            public String getIcon_baseToggle() {
                return getRootPath() + icon_baseToggle;
            }

            public void setIcon_baseToggle(String icon_baseToggle) {
                this.icon_baseToggle = icon_baseToggle;
            }

            public String getIcon_baseArrowLeft() {
                return getRootPath() + icon_baseArrowLeft;
            }

            public void setIcon_baseArrowLeft(String icon_baseArrowLeft) {
                this.icon_baseArrowLeft = icon_baseArrowLeft;
            }

            public String getIcon_baseWatch() {
                return getRootPath() + icon_baseWatch;
            }

            public void setIcon_baseWatch(String icon_baseWatch) {
                this.icon_baseWatch = icon_baseWatch;
            }

            public String getIcon_baseServer() {
                return getRootPath() + icon_baseServer;
            }

            public void setIcon_baseServer(String icon_baseServer) {
                this.icon_baseServer = icon_baseServer;
            }

            public String getIcon_baseFixedline() {
                return getRootPath() + icon_baseFixedline;
            }

            public void setIcon_baseFixedline(String icon_baseFixedline) {
                this.icon_baseFixedline = icon_baseFixedline;
            }

            /**
             * Close and Close2 are independent keys, and both are resolved to paths.
             */
            public String getIcon_baseClose() {
                return getRootPath() + icon_baseClose;
            }

            public void setIcon_baseClose(String icon_baseClose) {
                this.icon_baseClose = icon_baseClose;
            }
        }
    }

    /**
     * Holds no fields. Gson skips input keys that have no matching field, so a component object in
     * the input yields an empty instance, and no value from it is kept.
     */
    public static class ComponentBean {
    }

    /**
     * Two banner values keyed by a language prefix. Both are returned exactly as stored, with no
     * theme directory added.
     */
    public static class AnimationBean {
        /**
         * The input key contains a hyphen, which cannot appear in a Java identifier. This
         * annotation tells Gson to read EN-homeMainBanner into ENhomeMainBanner; without it, Gson
         * would look for a key named ENhomeMainBanner and leave the field null.
         */
        @SerializedName("EN-homeMainBanner")
        private String ENhomeMainBanner;

        public String getENhomeMainBanner() {
            return ENhomeMainBanner;
        }

        /**
         * The parameter name differs from the field name, so the assignment needs no this
         * qualifier and nothing is shadowed.
         */
        public void setENhomeMainBanner(String homeMainBanner) {
            ENhomeMainBanner = homeMainBanner;
        }

        /**
         * Same mapping for the CN key. The two fields are independent, so the input may supply one
         * without the other.
         */
        @SerializedName("CN-homeMainBanner")
        private String CNhomeMainBanner;

        public String getCNhomeMainBanner() {
            return CNhomeMainBanner;
        }

        /**
         * Writes the CN field. SerializedName applies in both directions in Gson, so serializing
         * this object writes the value back out under CN-homeMainBanner.
         */
        public void setCNhomeMainBanner(String homeMainBanner) {
            CNhomeMainBanner = homeMainBanner;
        }
    }
}
