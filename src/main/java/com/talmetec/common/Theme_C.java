/*
 * Holds the active theme in static fields and applies it to Android views. Radius.initThemeRadius
 * and Color.initThemeColor copy values from a parsed ThemeBean into static strings. The
 * ThemeViewAdapter background and gradient helpers later read those strings, so the init methods
 * must run before the helpers are used. Typography is different: it is read from the application's
 * current ThemeBean on every call rather than cached here. The light or dark mode is loaded lazily
 * from shared preferences into Theme.isLight, and cleanLight clears it.
 */
package com.talmetec.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.LogUtils;
import com.talmetec.common.model.app.TextBean;
import com.talmetec.common.model.app.ThemeBean;
import com.talmetec.common.utils.LocalThemeUtils;
import com.talmetec.common.utils.SPUtils;
import com.zenmeno.commonlib.utils.CodeUtils;

import java.io.File;

/**
 * 主题通用处理
 *
 */

public class Theme_C {

    /**
     * Returns the cached mode, reading the stored skin model on the first call only. A stored
     * value of 1 means light and any other value means dark. The result is kept until cleanLight
     * runs, so a changed preference is not seen before then.
     */
    public static boolean getLight() {
        if (Theme.isLight == null) {
            Theme.isLight = SPUtils.getBuddyThemeSkinModel(BuddyApplication.getInstance()) == 1;
        }
        return Theme.isLight;
    }

    /**
     * Drops the cached flag so the next getLight reads the preference again. Call it after the
     * stored skin model changes, or getLight keeps returning the old mode.
     */
    public static void cleanLight() {
        Theme.isLight = null;
    }

    //----主题相关-------------------------------------------
    public enum Typography {
        /**
         * Each constant selects the TextBean getter of the matching name in buddyTypography. A new
         * constant also needs a case there; otherwise bean stays null and the view is left
         * untouched.
         */
        body_1DefaultText,
        head_H3BoldText,
        head_H2RegularText,
        body_2BoldText,
        body_1BoldText,
        head_H3RegularText,
        body_2DefaultText,
        caption_BoldText,
        head_H1RegularText,
        assistive_DefaultText,
        head_H1BoldText,
        head_H2BoldText,
        caption_DefaultText,
        assistive_BoldText
    }

    /**
     * Holds only the lazily loaded light flag, where null means not read yet. The field is
     * private, so it is reached only through getLight and cleanLight.
     */
    public static final class Theme {

        private static Boolean isLight = null;
    }

    /**
     * Corner radii copied from the theme and kept as text in pt. The solid-colour helpers parse
     * them with Float.parseFloat and convert them with pt2Px, so each must hold a decimal number
     * such as "8" before those helpers run.
     */
    public static final class Radius {

        public static String radius_extralLarge;

        public static String radius_round;

        public static String radius_large;

        public static String radius_default;

        public static String radius_small;

        /**
         * radius and radius.getRadius() must be non-null. If getRadius() returns null, the first
         * assignment throws and no field is updated, so the radii of the previous theme stay in
         * place.
         */
        public static void initThemeRadius(ThemeBean.StylesBean.EffectBean radius) {
            // 初始化通用辅助属性

            // 超大圆角 pt
            radius_extralLarge = radius.getRadius().getRadius_extralLarge();
            // 圆角 pt
            radius_round = radius.getRadius().getRadius_round();
            // 大圆角 pt
            radius_large = radius.getRadius().getRadius_large();
            // 默认圆角 pt
            radius_default = radius.getRadius().getRadius_default();
            // 小圆角 pt
            radius_small = radius.getRadius().getRadius_small();
        }

    }


    /**
     * Colour strings in the form android.graphics.Color.parseColor accepts, such as "#RRGGBB" or
     * "#AARRGGBB". They stay null until initThemeColor runs. Each gradient group has start, middle
     * and end colours plus an angle string, which the gradient helpers match against "0", "90" and
     * "180".
     */
    public static final class Color {

        public static String color_brand;

        public static String color_sub;

        public static String color_warning;

        public static String color_success;

        //--主、次色 渐变

        public static String gradiEntBrand_gradiEntStart;

        public static String gradiEntBrand_gradiEntEnd;

        public static String gradiEntBrand_gradiEntMiddle;

        public static String gradiEntBrand_gradiEntAngle;

        public static String gradiEntColor2_gradiEntStart;

        public static String gradiEntColor2_gradiEntEnd;

        public static String gradiEntColor2_gradiEntMiddle;

        public static String gradiEntColor2_gradiEntAngle;

        //--标题线渐变

        public static String gradiEntTitleLine_gradiEntStart;

        public static String gradiEntTitleLine_gradiEntEnd;

        public static String gradiEntTitleLine_gradiEntMiddle;

        public static String gradiEntTitleLine_gradiEntAngle;

        //--最亮一个次色

        public static String gradiEntSub_gradiEntStart;

        public static String gradiEntSub_gradiEntEnd;

        public static String gradiEntSub_gradiEntMiddle;

        public static String gradiEntSub_gradiEntAngle;

        // 主文字颜色
        public static String color_text_power;

        // 次文字颜色
        public static String color_text_normal;

        // 辅助、说明文字颜色
        public static String color_text_low;

        // 提示文字
        public static String color_text_weak;

        public static String color_line;

        // 页面背景色
        public static String color_pageBg;

        // 信息块背景色
        public static String color_bg_boxBg;

        public static String color_bg_menuBg;

        // 信息块嵌套功能块标签底色-体现选中状态
        public static String color_bg_boxNestTagBg;

        // 信息块嵌套功能块标签背景色
        public static String color_bg_boxNestBg;

        public static String color_inputSearchBg;

        public static String color_navBg;

        public static String color_inputBg;

        /**
         * Reads the bean's sections in a fixed order: basic, then the four gradient groups, then
         * backGround. A null section throws NullPointerException partway through. Fields assigned
         * before that point then hold the new theme, while later fields keep the previous theme's
         * values.
         */
        public static void initThemeColor(ThemeBean.StylesBean.ColorBean color) {
            // 初始化辅助属性-文字颜色

            // 品牌色
            color_brand = color.getBasic().getColor_brand();
            // 功能色
            color_sub = color.getBasic().getColor_sub();
            // 警告色
            color_warning = color.getBasic().getColor_warning();
            // 成功色
            color_success = color.getBasic().getColor_success();

            //-- 文字颜色

            // 主文字
            color_text_power = color.getBasic().getColor_text01();
            // 次文字
            color_text_normal = color.getBasic().getColor_text02();
            // 辅助、说明文字
            color_text_low = color.getBasic().getColor_text03();
            // 提示文字
            color_text_weak = color.getBasic().getColor_text04();
            // 线
            color_line = color.getBasic().getColor_line();

            //--主、次色 渐变

            // 渐变起始色
            gradiEntBrand_gradiEntStart = color.getGradiEntBrand().getColor_gradiEntStart();
            // 渐变结束色
            gradiEntBrand_gradiEntEnd = color.getGradiEntBrand().getColor_gradiEntEnd();
            // 渐变中间色
            gradiEntBrand_gradiEntMiddle = color.getGradiEntBrand().getColor_gradiEntMiddle();
            // 渐变角度
            gradiEntBrand_gradiEntAngle = color.getGradiEntBrand().getColor_gradiEntAngle();

            // Second gradient group, read only by buddyGradEntColor2Background.
            gradiEntColor2_gradiEntStart = color.getGradiEntColor2().getColor_gradiEntStart();
            gradiEntColor2_gradiEntEnd = color.getGradiEntColor2().getColor_gradiEntEnd();
            gradiEntColor2_gradiEntMiddle = color.getGradiEntColor2().getColor_gradiEntMiddle();
            gradiEntColor2_gradiEntAngle = color.getGradiEntColor2().getColor_gradiEntAngle();

            //--标题线渐变

            gradiEntTitleLine_gradiEntStart = color.getGradiEntTitleLine().getColor_gradiEntStart();
            gradiEntTitleLine_gradiEntEnd = color.getGradiEntTitleLine().getColor_gradiEntEnd();
            gradiEntTitleLine_gradiEntMiddle = color.getGradiEntTitleLine().getColor_gradiEntMiddle();
            gradiEntTitleLine_gradiEntAngle = color.getGradiEntTitleLine().getColor_gradiEntAngle();

            // -最亮一个次色

            gradiEntSub_gradiEntStart = color.getGradiEntSub().getColor_gradiEntStart();
            gradiEntSub_gradiEntEnd = color.getGradiEntSub().getColor_gradiEntEnd();
            gradiEntSub_gradiEntMiddle = color.getGradiEntSub().getColor_gradiEntMiddle();
            gradiEntSub_gradiEntAngle = color.getGradiEntSub().getColor_gradiEntAngle();

            // 初始化辅助属性-背景颜色
            // 页面背景
            color_pageBg = color.getBackGround().getColor_pageBg();

            // 信息块背景
            color_bg_boxBg = color.getBackGround().getColor_boxBg();

            // 菜单背景
            color_bg_menuBg = color.getBackGround().getColor_menuBg();

            // 标签框底色, 选中状态下的标签背景
            color_bg_boxNestTagBg = color.getBackGround().getColor_boxNestTagBg();

            // 功能块背景
            color_bg_boxNestBg = color.getBackGround().getColor_boxNestBg();

            // 搜索输入框背景色
            color_inputSearchBg = color.getBackGround().getColor_inputSearchBg();

            // 顶部导航栏背景
            color_navBg = color.getBackGround().getColor_navBg();

            // 输入框背景
            color_inputBg = color.getBackGround().getColor_inputBg();

            color_line = color.getBasic().getColor_line();
        }
    }

    /**
     * TextView 要生效必须放在 text 赋值之前 或者 赋值之后再修改一次
     */
    public static final class ThemeViewAdapter {

        /**
         * Looks up the style for type in the application's current ThemeBean on every call, then
         * applies the weight, the size and, for AppCompatTextView, the auto-size range. A null
         * style bean leaves the view unchanged. A null link in the
         * getApplication→getStyles→getTypography chain throws NullPointerException to the caller.
         */
        public static void buddyTypography(TextView view, Typography type) {
            ThemeBean.StylesBean.TypographyBean typography = BuddyApplication.getInstance().getThemeBean().getStyles().getTypography();
            TextBean bean = null;
            switch (type) {
                case body_1DefaultText:
                    bean = typography.getBody1DefaultText();
                    break;
                case head_H3BoldText:
                    bean = typography.getHeadH3BoldText();
                    break;
                case head_H2RegularText:
                    bean = typography.getHeadH2RegularText();
                    break;
                case body_2BoldText:
                    bean = typography.getBody2BoldText();
                    break;
                case body_1BoldText:
                    bean = typography.getBody1BoldText();
                    break;
                case head_H3RegularText:
                    bean = typography.getHeadH3RegularText();
                    break;
                case body_2DefaultText:
                    bean = typography.getBody2DefaultText();
                    break;
                case caption_BoldText:
                    bean = typography.getCaptionBoldText();
                    break;
                case head_H1RegularText:
                    bean = typography.getHeadH1RegularText();
                    break;
                case assistive_DefaultText:
                    bean = typography.getAssistiveDefaultText();
                    break;
                case head_H1BoldText:
                    bean = typography.getHeadH1BoldText();
                    break;
                case head_H2BoldText:
                    bean = typography.getHeadH2BoldText();
                    break;
                case caption_DefaultText:
                    bean = typography.getCaptionDefaultText();
                    break;
                case assistive_BoldText:
                    bean = typography.getAssistiveBoldText();
                    break;
            }

            if (bean != null) {
                // 按字重设置粗体
                int weight = Integer.parseInt(bean.getText_fontWeight());
                // Weight thresholds: above 700 sets a bold typeface plus fake bold, 601 to 700
                // sets only a bold typeface, and 501 to 600 sets only fake bold. At 500 or less
                // nothing is set, so bold applied earlier stays. For example, "650" gives a bold
                // typeface without fake bold. Integer.parseInt above throws NumberFormatException,
                // uncaught, for text such as "600.0".
                if (weight > 700) {
                    view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    view.getPaint().setFakeBoldText(true);
                } else if (weight > 600) {
                    view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else if (weight > 500) {
                    view.getPaint().setFakeBoldText(true);
                }
                // The size is taken as sp. Float.parseFloat throws, uncaught, for non-numeric
                // text.
                float fontSize = Float.parseFloat(bean.getText_fontSize());
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

                if (view instanceof AppCompatTextView) {
                    // The cast truncates, so 16.5 becomes 16 and text may shrink from 16 sp down
                    // to 12 sp in steps of 1 sp to fit. A size below 5 gives a minimum of zero or
                    // less, which the platform's auto-size setup rejects with
                    // IllegalArgumentException.
                    int wholeFontSize = (int) fontSize;
                    // 自适应大小
                    view.setAutoSizeTextTypeUniformWithConfiguration(wholeFontSize - 4, wholeFontSize, 1, TypedValue.COMPLEX_UNIT_SP);
                }
                // Assigning the current text again makes text that is already shown get measured
                // and drawn with the new typeface and size.
                view.setText(view.getText());
            }
        }

        /**
         * 设置文字颜色
         *
         * @param view
         * @param color
         */
        public static void buddyTextColor(TextView view, String color) {
            // A colour string that parseColor rejects, including null, is caught and logged, and
            // the view keeps its current text colour.
            try {
                view.setTextColor(android.graphics.Color.parseColor(color));
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }

        /**
         * 设置文字字重
         *
         * @param view
         * @param weight
         */
        public static void buddyTextWeight(TextView view, int weight) {
            try {
                // Uses the same thresholds as buddyTypography. A weight of 500 or less does not
                // clear bold set earlier, and this method never changes the size.
                if (weight > 700) {
                    view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    view.getPaint().setFakeBoldText(true);
                } else if (weight > 600) {
                    view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else if (weight > 500) {
                    view.getPaint().setFakeBoldText(true);
                }
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }

        /**
         * @param view 从主题皮肤资源文件夹加载本地图片
         */
        public static void buddyScr(ImageView view, String src) {
            try {
                //如果不是完整路径 拼接主题资源文件夹路径
                if (CodeUtils.isNotEmpty(src) && !src.startsWith(LocalThemeUtils.getFullPath())) {
                    src = LocalThemeUtils.getFullPath() + File.separator + src;
                }
                // decodeFile returns null for a missing or undecodable file. setImageBitmap(null)
                // then clears the image instead of keeping the old one.
                Bitmap bitmap = BitmapFactory.decodeFile(src);
                view.setImageBitmap(bitmap);
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }

        /**
         * 使用主题资源文件夹中的图片作为背景
         *
         * @param view
         * @param relativePath
         */
        public static void buddyImgBackground(View view, String relativePath) {
            try {
                // The folder is always prefixed, unlike buddyScr, so relativePath must not already
                // contain the theme folder.
                String src = LocalThemeUtils.getFullPath() + File.separator + relativePath;
                // createFromPath returns null when the file cannot be read, which removes the
                // view's current background.
                view.setBackground(BitmapDrawable.createFromPath(src));
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }

        /**
         * Builds a three-stop brand gradient from the static Color fields, so initThemeColor must
         * have run first. There is no try/catch here. A null angle (a switch on a null String
         * throws NullPointerException), a colour parseColor rejects, or a non-numeric radius
         * propagates to the caller.
         */
        public static void buddyGradBrandBackground(View view, String radius) {
            GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
            switch (Color.gradiEntBrand_gradiEntAngle) {
                case "0":
                    // Only "0", "90" and "180" change the direction. Any other value, such as "45"
                    // or "270", keeps the LEFT_RIGHT default set above.
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                    break;
                case "90":
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                    break;
                case "180":
                    orientation = GradientDrawable.Orientation.RIGHT_LEFT;
                    break;

                default:
                    break;
            }

            // Colours are passed in start, middle, end order, so the middle colour sits at the
            // centre of the gradient.
            GradientDrawable gd = new GradientDrawable(orientation, new int[]{
                    android.graphics.Color.parseColor(Color.gradiEntBrand_gradiEntStart),
                    android.graphics.Color.parseColor(Color.gradiEntBrand_gradiEntMiddle),
                    android.graphics.Color.parseColor(Color.gradiEntBrand_gradiEntEnd)
            });

            gd.setShape(GradientDrawable.RECTANGLE);
            // radius is in pt. For example, "8" is converted by pt2Px(8f) into device pixels.
            gd.setCornerRadius(AdaptScreenUtils.pt2Px(Float.parseFloat(radius)));

            view.setBackground(gd);
        }

        /**
         * Same gradient and angle mapping as buddyGradBrandBackground, but the top-right corner is
         * left square. Parse errors propagate in the same way.
         */
        public static void buddyGradBrandBackgroundNoRadiusRightTop(View view, String radius) {
            GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
            switch (Color.gradiEntBrand_gradiEntAngle) {
                case "0":
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                    break;
                case "90":
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                    break;
                case "180":
                    orientation = GradientDrawable.Orientation.RIGHT_LEFT;
                    break;

                default:
                    break;
            }

            GradientDrawable gd = new GradientDrawable(orientation, new int[]{
                    android.graphics.Color.parseColor(Color.gradiEntBrand_gradiEntStart),
                    android.graphics.Color.parseColor(Color.gradiEntBrand_gradiEntMiddle),
                    android.graphics.Color.parseColor(Color.gradiEntBrand_gradiEntEnd)
            });

            gd.setShape(GradientDrawable.RECTANGLE);
            // Unlike the other gradient helpers, this value goes into the radii array as pixels
            // without pt2Px conversion.
            float rId = Float.parseFloat(radius);
            // Radii come in x,y pairs for the top-left, top-right, bottom-right and bottom-left
            // corners. The zero pair squares the top-right corner. For example, "12" gives 12 px
            // on the other three corners.
            float[] radii = {rId, rId, 0, 0, rId, rId, rId, rId};
            gd.setCornerRadii(radii);

            view.setBackground(gd);
        }

        /**
         * Title-line gradient built like the brand gradient. It reads the gradiEntTitleLine
         * fields, and unknown angles fall back to LEFT_RIGHT.
         */
        public static void buddyGradTitleLineBackground(View view, String radius) {
            GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
            switch (Color.gradiEntTitleLine_gradiEntAngle) {
                case "0":
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                    break;
                case "90":
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                    break;
                case "180":
                    orientation = GradientDrawable.Orientation.RIGHT_LEFT;
                    break;

                default:
                    break;
            }

            GradientDrawable gd = new GradientDrawable(orientation, new int[]{
                    android.graphics.Color.parseColor(Color.gradiEntTitleLine_gradiEntStart),
                    android.graphics.Color.parseColor(Color.gradiEntTitleLine_gradiEntMiddle),
                    android.graphics.Color.parseColor(Color.gradiEntTitleLine_gradiEntEnd)
            });

            gd.setShape(GradientDrawable.RECTANGLE);
            gd.setCornerRadius(AdaptScreenUtils.pt2Px(Float.parseFloat(radius)));

            view.setBackground(gd);
        }

        /**
         * Gradient built from the gradiEntColor2 fields with the same angle mapping, pt radius and
         * uncaught parse errors.
         */
        public static void buddyGradEntColor2Background(View view, String radius) {
            GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
            switch (Color.gradiEntColor2_gradiEntAngle) {
                case "0":
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                    break;
                case "90":
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                    break;
                case "180":
                    orientation = GradientDrawable.Orientation.RIGHT_LEFT;
                    break;

                default:
                    break;
            }

            GradientDrawable gd = new GradientDrawable(orientation, new int[]{
                    android.graphics.Color.parseColor(Color.gradiEntColor2_gradiEntStart),
                    android.graphics.Color.parseColor(Color.gradiEntColor2_gradiEntMiddle),
                    android.graphics.Color.parseColor(Color.gradiEntColor2_gradiEntEnd)
            });

            gd.setShape(GradientDrawable.RECTANGLE);
            gd.setCornerRadius(AdaptScreenUtils.pt2Px(Float.parseFloat(radius)));

            view.setBackground(gd);
        }

        /**
         * Gradient built from the gradiEntSub fields with the same angle mapping, pt radius and
         * uncaught parse errors.
         */
        public static void buddyGradSubBackground(View view, String radius) {
            GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
            switch (Color.gradiEntSub_gradiEntAngle) {
                case "0":
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                    break;
                case "90":
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                    break;
                case "180":
                    orientation = GradientDrawable.Orientation.RIGHT_LEFT;
                    break;
                default:
                    break;
            }

            GradientDrawable gd = new GradientDrawable(orientation, new int[]{
                    android.graphics.Color.parseColor(Color.gradiEntSub_gradiEntStart),
                    android.graphics.Color.parseColor(Color.gradiEntSub_gradiEntMiddle),
                    android.graphics.Color.parseColor(Color.gradiEntSub_gradiEntEnd)
            });

            gd.setShape(GradientDrawable.RECTANGLE);
            gd.setCornerRadius(AdaptScreenUtils.pt2Px(Float.parseFloat(radius)));

            view.setBackground(gd);
        }

        /**
         * 超大圆角的纯色背景
         */
        public static void buddyExtralLargeBackgroundColor(View view, String srcColor) {
            // The radius comes from Radius.radius_extralLarge, so initThemeRadius must have run.
            // If it has not, Float.parseFloat(null) throws. That exception, like a bad colour, is
            // caught and logged, and the background is left unchanged.
            try {
                GradientDrawable gd = new GradientDrawable();
                gd.setShape(GradientDrawable.RECTANGLE);
                gd.setColor(android.graphics.Color.parseColor(srcColor));
                gd.setCornerRadius(AdaptScreenUtils.pt2Px(Float.parseFloat(Radius.radius_extralLarge)));
                view.setBackground(gd);
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }

        /**
         * 圆角的纯色背景
         */
        public static void buddyRoundBackgroundColor(View view, String srcColor) {
            // Same as the extra-large variant but uses Radius.radius_round. Failures are logged
            // and the background is left as it was.
            try {
                GradientDrawable gd = new GradientDrawable();
                gd.setShape(GradientDrawable.RECTANGLE);
                gd.setColor(android.graphics.Color.parseColor(srcColor));
                gd.setCornerRadius(AdaptScreenUtils.pt2Px(Float.parseFloat(Radius.radius_round)));
                view.setBackground(gd);
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }

        /**
         * 默认圆角的纯色背景
         */
        public static void buddyDefaultBackgroundColor(View view, String srcColor) {
            // Same pattern with Radius.radius_default. A null or non-numeric radius or colour is
            // logged and the view keeps its background.
            try {
                GradientDrawable gd = new GradientDrawable();
                gd.setShape(GradientDrawable.RECTANGLE);
                gd.setColor(android.graphics.Color.parseColor(srcColor));
                gd.setCornerRadius(AdaptScreenUtils.pt2Px(Float.parseFloat(Radius.radius_default)));
                view.setBackground(gd);
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }

        /**
         * 大圆角的纯色背景
         *
         * @param view
         * @param srcColor
         */
        public static void buddyLargeBackgroundColor(View view, String srcColor) {
            // Same pattern with Radius.radius_large. The radius is converted from pt to pixels
            // before use.
            try {
                GradientDrawable gd = new GradientDrawable();
                gd.setShape(GradientDrawable.RECTANGLE);
                gd.setColor(android.graphics.Color.parseColor(srcColor));
                gd.setCornerRadius(AdaptScreenUtils.pt2Px(Float.parseFloat(Radius.radius_large)));
                view.setBackground(gd);
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }

        /**
         * 单个描边的背景, 填充色取传入颜色并替换透明度
         *
         * @param view
         * @param strokeColor
         */
        public static void buddyStrokeBackgroundColor(View view, String strokeColor) {
            // The corner radius is Radius.radius_small. The stroke uses strokeColor at full
            // strength, and the fill is a faint version of it whose strength depends on getLight.
            try {
                GradientDrawable gd = new GradientDrawable();
                gd.setShape(GradientDrawable.RECTANGLE);
                gd.setCornerRadius(AdaptScreenUtils.pt2Px(Float.parseFloat(Radius.radius_small)));
                // The stroke keeps the colour exactly as given, including its own alpha.
                int color = android.graphics.Color.parseColor(strokeColor);
                // pt2Px rounds to whole pixels, so on a low-density screen half a pt can
                // round down to 0.
                int strokePw = AdaptScreenUtils.pt2Px(0.5f);
                gd.setStroke(strokePw, color);
                // Expects strokeColor as "#AARRGGBB", because substring(3) drops the "#" and the
                // two alpha digits. For example, "#FF1E88E5" becomes fill "#0F1E88E5" in light
                // mode (alpha 15/255, about 6%) or "#661E88E5" in dark mode (alpha 102/255, 40%).
                // A string shorter than 3 characters throws and is logged.
                gd.setColor(android.graphics.Color.parseColor((getLight() ? "#0F" : "#66") + strokeColor.substring(3)));
                view.setBackground(gd);
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }

    }

}
