/*
 * Draws a TextView with a configurable background and text spans: XML attributes or setters fill
 * the style fields, and refreshStyle turns them into a new GradientDrawable background plus icon,
 * text color, text gradient and underline spans. Each style setter stores its value and calls
 * refreshStyle, so the whole style is rebuilt every time, while setBold, setSize, setTextColor,
 * setVague and setClickSpan add one span and call setText directly. Span methods work on
 * mSpannableString once resetSpannableString has created it, and otherwise wrap the current text
 * in a new SpannableString per call. Text must be set before spans or icons are applied, because
 * their indices refer to the text present at that moment.
 */
package com.melmetor.elvatix.ui.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.melmetor.elvatix.R;
import com.melmetor.elvatix.utils.ScreenUtils;

/**
 * <p>包名：com.melmetor.elvatix.ui.widget.textview</p>
 * <p>功能说明：自定义任意效果TextView</p>
 */
public class PublicTextView extends TextView {

    private Context mContext;

    /**
     * Background fields: colors are ARGB ints, widths and radii are pixels, and a solidColor of 0
     * means no fill.
     */
    private int solidColor;
    private int borderColor;
    /**
     * 0 keeps the default rectangle, 1 an oval, 2 one radius for all corners, 3 the four
     * per-corner radii; other values behave like 0.
     */
    private int borderMode;
    private int borderWidth;
    private int radius;
    private int roundRectTopLeftRadius;
    private int roundRectTopRightRadius;
    private int roundRectBottomLeftRadius;
    private int roundRectBottomRightRadius;

    /**
     * Icon resource id, -1 when none, in which case refreshStyle skips the icon step.
     */
    private int icon;
    /**
     * Character index the icon span covers, from iconIndex up to iconIndex+1.
     */
    private int iconIndex;
    /**
     * -1 leaves the drawable untinted; -1 is also the int for opaque white, so that value is
     * treated as no tint.
     */
    private int iconColor;
    private int iconWidth;
    private int iconHeight;

    /**
     * Span color applied from textColorStart up to, not including, textColorEnd; a textColor of 0
     * skips the step.
     */
    private int textColor;
    private int textColorStart;
    private int textColorEnd;

    private boolean textGradientEnable;
    private int textGradientStartColor;
    private int textGradientEndColor;

    /**
     * -1 turns the background gradient off and 0 to 7 pick a direction; a center color of -1
     * selects a two-color gradient.
     */
    private int bgGradientOrientation;
    private int bgGradientStartColor;
    private int bgGradientCenterColor;
    private int bgGradientEndColor;

    private boolean isShowUnderLine;

    private boolean isSelected;

    /**
     * Null until resetSpannableString runs, after which every span method adds to this one shared
     * instance.
     */
    SpannableString mSpannableString;

    public PublicTextView(Context context) {
        this(context,null);
    }

    public PublicTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PublicTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;

        //获取属性值
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PublicTextView);
        // Attributes missing from XML fall back to the defaults given here, such as -1 for icon
        // and gradient orientation, which refreshStyle reads as off.
        if (typedArray!=null){

            borderMode = typedArray.getInt(R.styleable.PublicTextView_public_PublicTextView_borderMode,0);
            radius = typedArray.getDimensionPixelSize(R.styleable.PublicTextView_public_PublicTextView_radius,0);
            borderWidth = typedArray.getDimensionPixelSize(R.styleable.PublicTextView_public_PublicTextView_borderWidth,0);
            borderColor = typedArray.getColor(R.styleable.PublicTextView_public_PublicTextView_borderColor, Color.TRANSPARENT);
            solidColor = typedArray.getColor(R.styleable.PublicTextView_public_PublicTextView_solidColor,0);
            roundRectTopLeftRadius = typedArray.getDimensionPixelSize(R.styleable.PublicTextView_public_PublicTextView_topLeftRadius,0);
            roundRectTopRightRadius = typedArray.getDimensionPixelSize(R.styleable.PublicTextView_public_PublicTextView_topRightRadius,0);
            roundRectBottomLeftRadius = typedArray.getDimensionPixelSize(R.styleable.PublicTextView_public_PublicTextView_bottomLeftRadius,0);
            roundRectBottomRightRadius = typedArray.getDimensionPixelSize(R.styleable.PublicTextView_public_PublicTextView_bottomRightRadius,0);

            icon=typedArray.getResourceId(R.styleable.PublicTextView_public_PublicTextView_icon,-1);
            iconIndex=typedArray.getInt(R.styleable.PublicTextView_public_PublicTextView_iconIndex,0);
            iconColor=typedArray.getColor(R.styleable.PublicTextView_public_PublicTextView_iconColor,-1);
            iconWidth=typedArray.getDimensionPixelSize(R.styleable.PublicTextView_public_PublicTextView_iconWidth,0);
            iconHeight=typedArray.getDimensionPixelSize(R.styleable.PublicTextView_public_PublicTextView_iconHeight,0);

            textColor=typedArray.getColor(R.styleable.PublicTextView_public_PublicTextView_textColor,0);
            textColorStart=typedArray.getInt(R.styleable.PublicTextView_public_PublicTextView_textColorStart,0);
            textColorEnd=typedArray.getInt(R.styleable.PublicTextView_public_PublicTextView_textColorEnd,0);

            bgGradientOrientation=typedArray.getInt(R.styleable.PublicTextView_public_PublicTextView_BgGradientOrientation,-1);
            bgGradientStartColor=typedArray.getInt(R.styleable.PublicTextView_public_PublicTextView_BgGradientStartColor,0);
            bgGradientCenterColor=typedArray.getInt(R.styleable.PublicTextView_public_PublicTextView_BgGradientCenterColor,-1);
            bgGradientEndColor=typedArray.getInt(R.styleable.PublicTextView_public_PublicTextView_BgGradientEndColor,0);

            textGradientEnable=typedArray.getBoolean(R.styleable.PublicTextView_public_PublicTextView_textGradientEnable,false);
            textGradientStartColor=typedArray.getColor(R.styleable.PublicTextView_public_PublicTextView_textGradientStartColor,0);
            textGradientEndColor=typedArray.getColor(R.styleable.PublicTextView_public_PublicTextView_textGradientEndColor,0);

            isShowUnderLine = typedArray.getBoolean(R.styleable.PublicTextView_public_PublicTextView_isShowUnderLine,false);

            isSelected=typedArray.getBoolean(R.styleable.PublicTextView_public_PublicTextView_selected,false);

            // Recycled after all reads; the typed array must not be used afterwards.
            typedArray.recycle();
        }

        // Builds background and spans from the XML values before init applies the selected state;
        // the text from the XML text attribute is already set by the TextView constructor, so icon
        // and span indices refer to it.
        refreshStyle();
        init();
    }

    /**
     * 基本初始化
     */
    private void init() {
        // Applies the selected state from XML so state-based drawables and colors start in that
        // state.
        setSelected(isSelected);
    }

    /**
     * 设置条目位置插入Icon
     * @param itemIndex 条目位置
     * @param iconId Icon资源ID
     * @param iconColor icon颜色
     */
    public void insertIcon(final int itemIndex, final int iconId, final int iconColor) {
        // Uses 15.0F passed through ScreenUtils.dp2px for both width and height.
        insertIcon(itemIndex,iconId,iconColor,ScreenUtils.dp2px(mContext,15.0F),ScreenUtils.dp2px(mContext,15.0F));
    }

    /**
     * 设置条目位置插入Icon
     * @param itemIndex 条目位置
     * @param iconId Icon资源ID
     * @param iconColor icon颜色
     * @param iconWidth icon宽
     * @param iconHeight icon高
     */
    public void insertIcon(final int itemIndex, final int iconId, final int iconColor,int iconWidth, int iconHeight) {
        // Replaces the single stored icon rather than adding another, then rebuilds the whole
        // style, which reapplies the text color, gradient and underline steps as well.
        this.iconIndex=itemIndex;
        this.icon=iconId;
        this.iconColor=iconColor;
        this.iconWidth=iconWidth;
        this.iconHeight=iconHeight;
        refreshStyle();
    }

    /**
     * 刷新样式
     */
    public void refreshStyle(){
        // A new drawable on every call, so shape settings from a previous call never carry over.
        GradientDrawable gradientDrawable = new GradientDrawable();

        //边框宽度
        gradientDrawable.setStroke(borderWidth, borderColor);
        //背景颜色
        if (solidColor!=0){
            // Only a nonzero color is set, so transparent black counts as no fill.
            gradientDrawable.setColor(solidColor);
        }

        //自定义形状
        if (borderMode==1){
            //圆形
            gradientDrawable.setShape(GradientDrawable.OVAL);
        }else if (borderMode==2){
            //圆角
            gradientDrawable.setCornerRadius(radius);
        }else if (borderMode==3){
            //圆角矩形（独立圆角）
            //数组顺序:左上、右上、右下、左下
            float[] radiusArray = new float[8];
            // Each corner takes an x and a y radius; for example topLeft 8 with the rest 0 gives
            // {8,8,0,0,0,0,0,0}.
            radiusArray[0] = radiusArray[1] = roundRectTopLeftRadius;
            radiusArray[2] = radiusArray[3] = roundRectTopRightRadius;
            radiusArray[4] = radiusArray[5] = roundRectBottomRightRadius;
            radiusArray[6] = radiusArray[7] = roundRectBottomLeftRadius;
            gradientDrawable.setCornerRadii(radiusArray);
        }

        //背景渐变
        if (bgGradientOrientation!=-1){
            // LEFT_RIGHT stays as the fallback for orientation values outside 0 to 7.
            GradientDrawable.Orientation orientation=GradientDrawable.Orientation.LEFT_RIGHT;
            int[] colors = { bgGradientStartColor, bgGradientEndColor };

            switch (bgGradientOrientation){
                case 0:
                    orientation=GradientDrawable.Orientation.TOP_BOTTOM;
                    break;
                case 1:
                    orientation=GradientDrawable.Orientation.TR_BL;
                    break;
                case 2:
                    orientation=GradientDrawable.Orientation.RIGHT_LEFT;
                    break;
                case 3:
                    orientation=GradientDrawable.Orientation.BR_TL;
                    break;
                case 4:
                    orientation=GradientDrawable.Orientation.BOTTOM_TOP;
                    break;
                case 5:
                    orientation=GradientDrawable.Orientation.BL_TR;
                    break;
                case 6:
                    orientation=GradientDrawable.Orientation.LEFT_RIGHT;
                    break;
                case 7:
                    orientation=GradientDrawable.Orientation.TL_BR;
                    break;
            }

            // With center -1 the colors stay as two entries, start and end; any other center gives
            // three, start, center, end.
            if (bgGradientCenterColor != -1) {
                colors = new int[]{bgGradientStartColor, bgGradientCenterColor, bgGradientEndColor};
            }

            gradientDrawable.setOrientation(orientation);
            gradientDrawable.setColors(colors);

        }

        // Replaces any background set earlier in XML or code with the drawable built above.
        setBackgroundDrawable(gradientDrawable);

        //Icon
        if (icon!=-1){
            // Falls back to wrapping the current text when no shared SpannableString exists, so
            // each step builds on the text left by the previous setText.
            SpannableString spannableString = mSpannableString;
            if (spannableString==null){
                spannableString = new SpannableString(this.getText());
            }

            // mutate gives this view its own drawable state so the color filter does not tint the
            // same resource used elsewhere.
            Drawable drawable = mContext.getResources().getDrawable(icon).mutate();

            if (iconColor != -1) {
                // SRC_ATOP paints the tint only over the icon's opaque pixels.
                drawable.setColorFilter(new PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP));
            }
            // Bounds set the drawn size; with iconWidth or iconHeight left at the XML default of 0
            // the icon has no area.
            drawable.setBounds(0, 0, iconWidth, iconHeight);

            MyImageSpan myImageSpan = new MyImageSpan(drawable);
            // Covers exactly one character, e.g. iconIndex 2 spans [2,3); the text must be at
            // least iconIndex+1 characters long.
            spannableString.setSpan(myImageSpan, iconIndex,iconIndex+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            setText(spannableString);
        }

        //文字颜色
        if (textColor != 0) {
            // Colors only the range read from textColorStart and textColorEnd; both default to 0,
            // which gives an empty range.
            setTextColor(textColorStart,textColorEnd,textColor);
        }

        //文字渐变
        if (textGradientEnable){
            SpannableString spannableString = mSpannableString;
            if (spannableString==null){
                spannableString = new SpannableString(this.getText());
            }

            // The gradient span covers the full text length at the time of this step.
            spannableString.setSpan(new LinearGradientFontSpan(textGradientStartColor,textGradientEndColor),0,spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(spannableString);
        }

        //下划线
        if (isShowUnderLine){
            SpannableString spannableString = mSpannableString;
            if (spannableString==null){
                spannableString = new SpannableString(this.getText());
            }
            // INCLUSIVE_EXCLUSIVE lets text inserted at the start join the underline, but not text
            // appended at the end.
            spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            setText(spannableString);
        }

        invalidate();
    }

    /**
     * 重置SpannableString
     */
    public void resetSpannableString(){
        // Creates the shared instance from the current text; later span calls accumulate on it
        // until this runs again.
        mSpannableString = new SpannableString(this.getText());
        setText(mSpannableString);
    }

    /**
     * 设置加粗
     */
    public void setBold(int start, int end) {
        SpannableString spannableString = mSpannableString;
        if (spannableString==null){
            spannableString = new SpannableString(this.getText());
        }

        // end is exclusive; for example setBold(0,3) on "Hello" bolds "Hel".
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        setText(spannableString);
    }

    /**
     * 设置边框颜色
     *
     * @param color 颜色
     */
    public void setBorderColor(int color) {
        borderColor = color;
        refreshStyle();
    }

    /**
     * 设置边框模式
     *
     * @param mode 模式，0：默认，1：圆形，2：圆角，3：圆角矩形（独立圆角）
     */
    public void setBorderMode(int mode) {
        // Values 1 to 3 change the shape on the rebuild; anything else leaves a plain rectangle.
        borderMode = mode;
        refreshStyle();
    }

    /**
     * 设置边框宽度
     *
     * @param width 像素
     */
    public void setBorderWidth(int width) {
        borderWidth = width;
        refreshStyle();
    }

    /**
     * 为指定条目设置超链接
     * @param start
     * @param end
     * @param clickableSpan
     */
    public void setClickSpan(int start, int end, ClickableSpan clickableSpan){
        SpannableString spannableString = mSpannableString;
        if (spannableString==null){
            spannableString = new SpannableString(this.getText());
        }

        // EXCLUSIVE_EXCLUSIVE keeps the link from growing when text is typed at either edge.
        spannableString.setSpan(clickableSpan, start,end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight hides the pressed-link background color.
        setHighlightColor(Color.TRANSPARENT);
        // LinkMovementMethod routes touches to the ClickableSpan; without it the span receives no
        // clicks.
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(spannableString);
    }

    /**
     * 设置背景(两色或者三色)渐变
     *
     * @param startColor  开始颜色
     * @param centerColor 中间颜色
     * @param endColor    结束颜色
     * @param orientation 渐变方向，0：TOP_BOTTOM，1：TR_BL，2：RIGHT_LEFT，3：BR_TL，4：BOTTOM_TOP，5：BL_TR，6：LEFT_RIGHT，7：TL_BR
     */
    public void setColorGradient(int startColor, int centerColor, int endColor, int orientation) {
        // Pass -1 as orientation to turn the gradient off again, and -1 as centerColor for two
        // colors.
        this.bgGradientOrientation=orientation;
        this.bgGradientStartColor=startColor;
        this.bgGradientCenterColor=centerColor;
        this.bgGradientEndColor=endColor;
        refreshStyle();
    }

    /**
     * 设置圆角角度
     *
     * @param radius 角度，值为宽度的一半时为圆形
     */
    public void setRadius(int radius) {
        // Used only when borderMode is 2; mode 3 reads the per-corner fields instead.
        this.radius = radius;
        refreshStyle();
    }

    /**
     * 设置是否显示下划线
     * @param isShowUnderLine
     */
    public void setShowUnderLine(boolean isShowUnderLine){
        // When true, the rebuild wraps the whole current text in an UnderlineSpan.
        this.isShowUnderLine = isShowUnderLine;
        refreshStyle();
    }

    /**
     * 设置字体大小
     * @param start 起始索引
     * @param end 结束索引
     * @param proportion 比例
     */
    public void setSize(int start, int end, float proportion) {
        SpannableString spannableString = mSpannableString;
        if (spannableString==null){
            spannableString = new SpannableString(this.getText());
        }

        // proportion scales the current size, e.g. 1.5F turns 14sp text into 21sp between start
        // and end.
        spannableString.setSpan(new RelativeSizeSpan(proportion), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        setText(spannableString);
    }

    /**
     * 设置背景颜色
     *
     * @param color 颜色
     */
    public void setSolidColor(int color) {
        // Passing 0 removes the fill on the rebuild, since refreshStyle skips setColor for 0.
        this.solidColor = color;
        refreshStyle();
    }

    /**
     * 设置文字颜色
     *
     * @param start 起始
     * @param end 结束
     * @param color 颜色
     */
    public void setTextColor(int start, int end, int color) {
        SpannableString spannableString = mSpannableString;
        if (spannableString==null){
            spannableString = new SpannableString(this.getText());
        }

        // Applies immediately and is not stored, unlike the textColor range that refreshStyle
        // reapplies on every rebuild.
        spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spannableString);
    }

    /**
     * 设置文字渐变
     * @param startColor
     * @param endColor
     */
    public void setTextGradient(boolean textGradientEnable,int startColor, int endColor){
        // Passing false stops refreshStyle from adding the gradient span; the colors are still
        // stored.
        this.textGradientEnable=textGradientEnable;
        this.textGradientStartColor=startColor;
        this.textGradientEndColor=endColor;
        refreshStyle();
    }

    /**
     * 设置朦胧样式
     *
     * @param radius 模糊半径
     */
    public void setVague(int radius, int start, int end) {
        SpannableString spannableString = mSpannableString;
        if (spannableString==null){
            spannableString = new SpannableString(this.getText());
        }
        // INNER blur is drawn inside the glyph edges, with the radius in pixels.
        BlurMaskFilter blurMaskFilter = new BlurMaskFilter(radius, BlurMaskFilter.Blur.INNER);
        spannableString.setSpan(new MaskFilterSpan(blurMaskFilter), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        setText(spannableString);
    }

}
