/*
 * Holds one shared set of pixel sizes for the UI, all derived from the display by measure. measure
 * reads the real screen size and the app's display size, then takes the width and a usable height
 * with the navigation bar removed. Each field is set as a floored fraction of one of those, or of
 * an earlier derived size. Every field is 0 until measure has run, so getters are only meaningful
 * after it, and each later call to measure overwrites all values.
 */
package com.alvilio.note.helpers;

import android.graphics.Point;
import android.util.Log;
import android.view.Display;

public class ScreenMetrics {

    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static ScreenMetrics instance;
    private int paddingLeft;
    private int paddingTop;
    private int topBarHeightLarge;
    private int topBarHeight;
    private int toolbarHeight;
    private int toolbarIconMargin;
    private int toolbarInnerMargin;
    private int toolbarDividerSize;
    private int smallIconSize;
    private int tabHeight;
    private int cardWidth;
    private int cardHeight;
    private int cardSpacing;
    private int cardInnerHeight;
    private int cardTextWidth;
    private int cardInnerWidth;
    private int itemSpacing;
    private int gridCellHeight;
    private int gridCellSize;
    private int gridIconSize;
    private int iconPadding;
    private int bigIconSize;
    private int largeMargin;

    private int halfUnit;
    private int thinBorder;
    private int borderWidth;
    private int dividerWidth;
    private int smallBorder;
    private int tinyBorder;
    private int hairline;
    private int strokeWidth;
    private int fabSize;
    private int fabElevation;
    private int fabShadow;
    private int drawerElevation;
    private int dialogWidth;
    private int dialogHeight;
    private int menuItemPadding;
    private int menuWidth;
    private int menuHeight;
    private int buttonInset;
    private int buttonInsetHalf;
    private int dialogDim;
    private int textSizeLarge;
    private int textSizeSmall;
    private int sideMargin;
    private int sideMarginSmall;
    private int iconSizeSmall;
    private int cornerRadius;
    private int cornerRadiusSmall;
    private int shortSideTenth;
    private int shortSideFifth;
    private int halfWidth;
    private int eightyWidth;
    private int maxSquareSize;
    private int tinyMargin;
    private int smallMargin;
    private int mediumMargin;
    private int largeTextSize;
    private int tripleMediumMargin;
    private int tripleSideMargin;
    private int halfScreenWidth;
    private int thirtyFiveWidth;
    private int sixtyPercentTopBar;
    private int bottomBarHeight;
    private int thirtyTwoWidth;
    private int baseWidth;
    private int baseUnit;
    private int drawerPadding;
    private int shortSide;
    private int drawerWidth;
    private int iconCircle;
    private int sevenWidth;
    private int contentWidth;

    private int screenWidth;
private int usableHeight;
    private int sideMarginMedium;
    private int sideMarginLarge;
    private int navBarHeight;

private int textSizeMedium;
    /**
     * Protected, so instances come from getInstance or a subclass, and a new instance holds all
     * zeros.
     */
    protected ScreenMetrics() {

    }

    public static ScreenMetrics getInstance() {
        if (instance == null) {
            instance = new ScreenMetrics();
        }

        return instance;

    }

    public int getHalfScreenWidth() {
        return halfScreenWidth;
    }

    public int getTextSizeSmall() {
        return textSizeSmall;
    }

    public int getTextSizeLarge() {
        return textSizeLarge;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getMenuItemPadding() {
        return menuItemPadding;
    }

    public int getMenuHeight() {
        return menuHeight;
    }

    public int getMenuWidth() {
        return menuWidth;
    }

    public int getThirtyFiveWidth() {
        return thirtyFiveWidth;
    }

    public int getSixtyPercentTopBar() {
        return sixtyPercentTopBar;
    }

    public int getUsableHeight() {
        return usableHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getLargeTextSize() {
        return largeTextSize;
    }

    public int getTripleMediumMargin() {
        return tripleMediumMargin;
    }

    public int getShortSideFifth() {
        return shortSideFifth;
    }

    public int getShortSide() {
        return shortSide;
    }

    public int getShortSideTenth() {
        return shortSideTenth;
    }

    public int getIconCircle() {
        return iconCircle;
    }

    public void measure(Display display) {
        // The com.alvilio.note dialogs, adapters and custom views read the same measurements from LayoutParamsGlobal.
        LayoutParamsGlobal.getInstance().setParams(display);
        Point realSize = new Point();
        Point size = new Point();
        navBarHeight=0;
        display.getRealSize(realSize);
        display.getSize(size);
        // The navigation bar height is taken as the difference between the real and app heights:
        // real 2340 and app 2210 give 130 and a usableHeight of 2210.
        navBarHeight = Math.abs(realSize.y-size.y);
        // Logs both heights at verbose level on every measure call.
        Log.v("SCR_H_TEST", "size: "+realSize.y+", old: "+size.y);
        screenWidth = realSize.x;
        usableHeight = realSize.y-navBarHeight;

        //compute aspect ratio (integer division)
        float aspect = 0f;
        // Both operands are ints, so the ratio is truncated before widening to float: 2210 by 1080
        // gives 2.0, and 1920 by 1080 gives 1.0.
        if(screenWidth<usableHeight) {
            aspect = usableHeight / screenWidth;
        }else{
            aspect = screenWidth / usableHeight;
        }

        // With usableHeight 2210, topBarHeight is floor(161.33) = 161 and bottomBarHeight is
        // floor(229.84) = 229.
        topBarHeight = (int)Math.floor(usableHeight*0.073f);
        bottomBarHeight = (int)Math.floor(usableHeight*0.104f);

        // The large top bar shrinks to 90% only when the truncated ratio reaches 2; 2210 by 1080
        // gives floor(144.9) = 144.
        if(aspect>=2.0f){
            topBarHeightLarge = (int)Math.floor(topBarHeight*0.90f);
        }else{
            topBarHeightLarge = topBarHeight;
        }
        toolbarHeight = (int)Math.floor(usableHeight*0.08f);
        contentWidth = (int)Math.floor(screenWidth*0.925f);
        toolbarDividerSize = (int)Math.floor(toolbarHeight*0.05f);
        toolbarIconMargin = (int)Math.floor(toolbarHeight*0.2f);
        toolbarInnerMargin = (int)Math.floor(toolbarHeight*0.6f);
        smallIconSize = (int)Math.floor((screenWidth*0.38f)/1.25f);
        tabHeight = (int)Math.floor(toolbarHeight / 1.25f);

        // Card sizes chain from the width. With 1080 by 2210, cardWidth is 982, cardHeight is 1482
        // and cardSpacing is floor((2210 - 161 - 1482) * 0.2) = 113. cardSpacing goes negative
        // when the card is taller than the space under the top bar.
        cardWidth = (int)Math.floor(screenWidth*0.91f);
        cardHeight = (int)Math.floor(cardWidth*1.51f);
        cardSpacing = (int)Math.floor((usableHeight-topBarHeight-cardHeight)*0.2f);
        cardInnerWidth = (int)Math.floor(cardHeight*0.191f);
        cardTextWidth = (int)Math.floor(cardInnerWidth*0.35f);
        cardInnerHeight = (int)Math.floor(cardTextWidth*1.26f);

        itemSpacing = (int)Math.floor(cardWidth/7.5f);

        // With cardHeight 1482 and cardInnerWidth 283, (1482 - 283) / 8.5 = 141.06 gives 141.
        // gridCellHeight is the same value, since flooring an int changes nothing.
        gridCellSize = (int)Math.floor((cardHeight - cardInnerWidth)/8.5f);
        gridCellHeight = (int)Math.floor(gridCellSize);
        gridIconSize = (int)Math.floor(gridCellSize*0.42f);
        iconPadding = (int)Math.floor(itemSpacing*0.8f);
        // The assignment inside the expression sets baseWidth to screenWidth before dividing, so
        // 1080 gives a baseUnit of 300. The fields that follow scale from baseWidth.
        baseUnit = (int)Math.floor((baseWidth = screenWidth)/3.6f);
        bigIconSize = (int)Math.floor(baseUnit*0.66f);
        largeMargin = (int)Math.floor(baseWidth*0.555f);
        halfUnit = (int)Math.floor(baseUnit / 2f);
        thinBorder = (int)Math.floor(baseWidth*0.0537f);
        borderWidth = thinBorder;
        dividerWidth = (int)Math.floor(baseWidth*0.5019f);
        smallBorder = (int)Math.floor(baseWidth*0.037f);
        tinyBorder = (int)Math.floor(baseWidth*0.02f);
        hairline = (int)Math.floor(baseWidth*0.13f);
        strokeWidth = smallBorder;
        fabSize = (int)Math.floor(baseWidth*0.148f);
        fabElevation = (int)Math.floor(fabSize*0.48f);
        fabShadow =(int)Math.floor(fabSize*0.04f);
        // With width 1080, drawerWidth is floor(172.8) = 172 and drawerElevation is floor(115.24)
        // = 115.
        drawerWidth = (int)Math.floor(screenWidth*0.1600f);
        drawerElevation = (int)Math.floor(drawerWidth*0.67f);
        drawerPadding = (int)Math.floor(screenWidth*0.333f);

        // Dialogs keep a height-to-width ratio of 1.648. Width starts at the full screen width; if
        // the dialog is then too tall for the space below the top bar, height is capped and width
        // shrunk to match. On 2340 by 1080 usable, topBarHeight is 78, so 3856 is capped to 1002
        // and the width becomes 608.
        dialogWidth = screenWidth;

        dialogHeight = (int) Math.floor(dialogWidth * 1.648f);
        if (dialogHeight > (usableHeight - topBarHeight)) {
            dialogHeight = usableHeight-topBarHeight;
            dialogWidth = (int) Math.floor(dialogHeight / 1.648f);
        }

        // The menu, button and text sizes below follow the final dialog size, so they shrink with
        // the cap.
        menuItemPadding = (int)Math.floor(dialogWidth*0.12f);
        menuWidth = (int)Math.floor(dialogWidth*0.85f);
        menuHeight = (int)Math.floor(dialogHeight*0.1124f);
        buttonInset = (int)Math.floor(dialogHeight*0.0449f);
        buttonInsetHalf = (int)Math.floor(buttonInset*0.5f);

        dialogDim = (int)Math.floor(dialogHeight*0.7073f);

        textSizeLarge = (int)Math.floor(dialogHeight*0.1169f);
        textSizeSmall = (int)Math.floor(menuWidth*0.12f);

        // With width 1080, paddingLeft is 864 and paddingTop is floor(172.8) = 172.
        paddingLeft = (int)Math.floor(screenWidth*0.80f);
        paddingTop = (int)Math.floor(paddingLeft*0.20f);

        sideMargin = (int)Math.floor(screenWidth*0.20f);
        sideMarginSmall = (int)Math.floor(sideMargin/1.50f);
        sideMarginLarge = (int)Math.floor(screenWidth*0.25f);
        // The medium margin equals the small one, and tripleMediumMargin below is three times it.
        sideMarginMedium = sideMarginSmall;
        iconSizeSmall = (int)Math.floor(screenWidth*0.18f);
        cornerRadius = (int)Math.floor(screenWidth*0.30f);
        cornerRadiusSmall = (int)Math.floor(cornerRadius*0.5f);

        // These two sizes scale from the narrower of width and usable height.
        shortSide = Math.min(screenWidth,usableHeight);
        shortSideTenth = (int)Math.floor(shortSide*0.09f);
        shortSideFifth = (int)Math.floor(shortSide*0.18f);
        halfWidth = (int)Math.floor(screenWidth*0.50f);
        eightyWidth = (int)Math.floor(screenWidth*0.80f);
        // This is the largest square that fits the width and the height left after two top bars;
        // 1080 by 2210 gives min(1080, 1888) = 1080.
        maxSquareSize = Math.min(screenWidth,usableHeight-(topBarHeight*2));
        tinyMargin = (int)Math.floor(screenWidth*0.02f);
        smallMargin = (int)Math.floor(screenWidth*0.03f);
        mediumMargin = (int)Math.floor(screenWidth*0.046f);
        textSizeMedium = (int)Math.floor(screenWidth*0.28f);

        // With width 1080, textSizeMedium is floor(302.4) = 302 and largeTextSize is floor(193.28)
        // = 193.
        largeTextSize = (int)Math.floor(textSizeMedium*0.64f);

        tripleMediumMargin = sideMarginMedium*3;
        tripleSideMargin = sideMargin*3;


        // getHalfScreenWidth returns this 45% value, while halfWidth above holds the 50% value.
        halfScreenWidth = (int)Math.floor(screenWidth*0.45f);

        thirtyFiveWidth = (int)Math.floor(screenWidth*0.35f);
        sixtyPercentTopBar =(int)Math.floor(topBarHeight*0.60f);
        thirtyTwoWidth = (int)Math.floor(screenWidth*0.32f);

       sevenWidth = (int)Math.floor(screenWidth*0.70f);
       iconCircle = (int)Math.floor(sevenWidth/3.6f);
    }

    public int getIconSizeSmall() {
        return iconSizeSmall;
    }

    public int getDrawerPadding() {
        return drawerPadding;
    }

    public int getMediumMargin() {
        return mediumMargin;
    }

    public int getSmallMargin() {
        return smallMargin;
    }

    public int getTinyMargin() {
        return tinyMargin;
    }

    public int getGridIconSize() {
        return gridIconSize;
    }

    public int getIconPadding() {
        return iconPadding;
    }

    public int getGridCellHeight() {
        return gridCellHeight;
    }

    public int getGridCellSize() {
        return gridCellSize;
    }

    public int getItemSpacing() {
        return itemSpacing;
    }

    public int getCardTextWidth() {
        return cardTextWidth;
    }

    public int getCardInnerHeight() {
        return cardInnerHeight;
    }

    public int getCardInnerWidth() {
        return cardInnerWidth;
    }

    public int getCardHeight() {
        return cardHeight;
    }

    public int getCardWidth() {
        return cardWidth;
    }

    public int getEightyWidth() {
        return eightyWidth;
    }

    public int getSideMarginSmall() {
        return sideMarginSmall;
    }

    public int getSideMargin() {
        return sideMargin;
    }

    public int getTabHeight() {
        return tabHeight;
    }

    public int getSmallIconSize() {
        return smallIconSize;
    }

    public int getThirtyTwoWidth() {
        return thirtyTwoWidth;
    }

    public int getMaxSquareSize() {
        return maxSquareSize;
    }

    public int getBottomBarHeight() {
        return bottomBarHeight;
    }

    public int getTopBarHeightLarge() {
        return topBarHeightLarge;
    }

    public int getTopBarHeight() {
        return topBarHeight;
    }

    public int getSevenWidth() {
        return sevenWidth;
    }
}
