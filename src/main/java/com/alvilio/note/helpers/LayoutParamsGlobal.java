/*
 * Computes pixel sizes for the app's screens from the display and keeps them in one shared
 * instance that callers reach through getInstance. setParams works out the usable screen size
 * first, then the header height, then sizes that scale from the width, the height or from results
 * computed just before them, so the order of its assignments matters. Each result is floored to
 * whole pixels at its own step. Getters only read the stored ints: until setParams has run they
 * all return 0, and each later call overwrites every value.
 */
package com.alvilio.note.helpers;

import android.graphics.Point;
import android.util.Log;
import android.view.Display;

import static java.lang.Math.abs;
import static java.lang.Math.floor;

public class LayoutParamsGlobal {

    /**
     * Single shared instance, created on the first getInstance call and reused afterwards; it
     * holds every computed size between calls.
     */
    private static LayoutParamsGlobal instance = null;

    /**
     * Empty, so every field stays 0 until setParams fills it.
     */
    protected LayoutParamsGlobal ()
    {

    }

    /**
     * Creates the instance on the first call and returns that same object afterwards, so sizes set
     * through one reference are seen through every other.
     */
    public static LayoutParamsGlobal getInstance()
    {
        if (instance == null)
            instance = new LayoutParamsGlobal();

        return instance;
    }

    /**
     * Each size below is in pixels, written only by setParams and read through its getter.
     */
    private int headerHeight;
    private int footerHeight;
    private int headerButtonSize;
    private int screenWidth, screenHeight;
    private int heightDifference;
    private int deleteFooterButtonHeight, deleteFooterButtonWidth;
    private int newNoteMenuButtonHeight, newNoteMenuButtonWidth, newNoteMenuButtonMarginSmall, newNoteMenuButtonMarginBig;
    private int calendarHeight, calendarWidth, calendarMargin, calendarHeaderHeight, calendarHeaderArrowHeight,
            calendarHeaderArrowWidth, calendarCellWidth, calendarCellDateHeight, calendarCellCategoriesHolderHeight,
            calendarCellCategoriesHolderWidth, calendarCellHeight, newNoteMenuButtonIconDimension;

    private int noteItemWidth, noteItemHeight, noteItemTextWidth, noteItemTextHeight ,noteItemCategoryWidth;
    private int noteItemChecklistItemHeight, noteItemChecklistItemTextWidth, noteItemChecklistItemCheckboxWidth;
    private int noteItemLockAndReminderIconSize, noteItemLockLeftMargin;
    private int noteItemDateWidth, noteItemDateHeight;
    private int noteItemMediaSize, noteItemMediaMargin;
    private int noteItemMediaHolderSize;

    private int settingsItemHeight, settingsItemImageSize;
    private int appThemeItemSize;

    private int noteWorkspaceWidth;
    private int noteWorkspaceHeight;
    private int noteSpiralWidth, noteUsableWidth;
    private int noteTitleHeight;
    private int noteReminderSpaceHeight, noteReminderItemsHeight;
    private int noteTextHeight;
    private int noteMediaSpaceHeight;
    private int noteChecklistCheckboxSize;

    private int noteSettingsItemWidth, noteSettingsItemHeight;
    private int dateTimeItemWidth, dateTimeItemHeight;
    private int dateTimeButtonWidth, dateTimeButtonHeight;

    private int addCategoryGridItemSize;
    private int addCategoryButtonWidth, addCategoryButtonHeight;

    private int zoomDialogImageSize, zoomDialogSmallButtonSize, zoomDialogBigButtonSize;
    private int audioRecordStopBtnSize;

    private int colorPickerWidth;
    private int drawingViewSize;
    private int brushSizeSmall, brushSizeMedium, brushSizeBig;

    private int searchButtonsWidth, searchButtonHeight;
    private int searchOptionWidth, searchOptionHeight;

    private int newPredefinedButtonWidth;

    private int passwordFieldHalfWidth;
    private int passwordShowButtonSize;
    private int dialogYesNoButtonWidth;

    private int gDriveImageWidth, gDriveImageHeight;

    /**
     * Reads the display's real size and its app size, then derives each field. Portrait and
     * landscape give different results because some sizes follow the width and others the height.
     * The values are a snapshot: they don't follow later display changes unless this runs again.
     */
    public void setParams (Display display)
    {
        Point point = new Point();
        Point oldPoint = new Point();

        heightDifference = 0;

        // difference between the real display height and the usable app height
        display.getRealSize(point);
        display.getSize(oldPoint);
        // Example: a real height of 2340 and an app height of 2214 give a difference of 126; abs
        // keeps it non-negative whichever height is larger.
        heightDifference = abs(point.y - oldPoint.y);
        Log.v("SCR_H_TEST", "size: " + point.y + ", old: " + oldPoint.y);

        screenWidth = point.x;
        // When the real height is the larger one, this equals the app height, e.g. 2340 - 126 =
        // 2214; the width is taken from the real size as it is.
        screenHeight = point.y - heightDifference;

        // Both operands are int, so the ratio is truncated before it becomes float: 2214 / 1080
        // gives 2, while 1920 / 1080 gives 1. The longer side is always the numerator, so for
        // positive sizes the value is at least 1.
        float proportion = screenWidth < screenHeight ? screenHeight / screenWidth : screenWidth / screenHeight;

        // Header and footer follow the usable height; with 2214 they come out as 161 and 230.
        headerHeight = (int) floor(screenHeight * 0.073f);
        footerHeight = (int) floor(screenHeight * 0.104f);

        // Only when the truncated ratio is 2 or more is the header button 10% smaller than the
        // header, e.g. 161 gives 144; otherwise it uses the full header height.
        if (proportion >= 2)
            headerButtonSize = (int) floor(headerHeight * 0.9f);
        else headerButtonSize = headerHeight;

        // The menu button height is the base for its margins and its icon: 177 on a 2214-high
        // screen gives margins of 8 and 35 and an icon of 106.
        newNoteMenuButtonHeight = (int) floor((screenHeight * 0.08f));
        newNoteMenuButtonWidth = (int) floor((screenWidth * 0.925f));
        newNoteMenuButtonMarginSmall = (int) floor((newNoteMenuButtonHeight * 0.05f));
        newNoteMenuButtonMarginBig = (int) floor((newNoteMenuButtonHeight * 0.2f));
        newNoteMenuButtonIconDimension = (int) floor((newNoteMenuButtonHeight * 0.6f));

        // Both delete-footer sizes are divided by 1.25; a width of 1080 and a menu height of 177
        // give 328 by 141.
        deleteFooterButtonWidth = (int) floor((screenWidth *0.38f)/1.25f);
        deleteFooterButtonHeight = (int) floor(newNoteMenuButtonHeight/1.25f);

        // The calendar height keeps a 1.51 ratio to its width, so at 1080 wide it is 982 by 1482.
        calendarWidth = (int) floor((screenWidth * 0.91f));
        calendarHeight = (int) floor((calendarWidth * 1.51f));
        // The margin is a fifth of the height left under the header and the calendar: (2214 - 161
        // - 1482) * 0.2 gives 114. It goes negative when the calendar is taller than that space.
        calendarMargin = (int) floor((((screenHeight - headerHeight) - calendarHeight) * 0.2f));
        calendarHeaderHeight = (int) floor((calendarHeight * 0.191f));
        calendarHeaderArrowHeight = (int) floor((calendarHeaderHeight * 0.35f));
        calendarHeaderArrowWidth = (int) floor((calendarHeaderArrowHeight * 1.26f));
        // Cells divide the calendar width by 7.5 and the height under the calendar header by 8.5;
        // 982 and 1482 - 283 give cells of 130 by 141.
        calendarCellWidth = (int) floor((calendarWidth / 7.5f));
        calendarCellHeight = (int) floor(((calendarHeight - calendarHeaderHeight) / 8.5f));
        // The date area takes the whole cell height; floor leaves an int unchanged.
        calendarCellDateHeight = (int) floor(calendarCellHeight);
        calendarCellCategoriesHolderHeight = (int) floor((calendarCellHeight * 0.42f));
        calendarCellCategoriesHolderWidth = (int) floor((calendarCellWidth * 0.8f));

        noteItemWidth = screenWidth;
        // Note list rows span the full width with a 3.6 width-to-height ratio, e.g. 1080 gives
        // 300; the parts below are fractions of this width or height.
        noteItemHeight = (int) floor((noteItemWidth / 3.6f));
        noteItemCategoryWidth = (int) floor((noteItemHeight * 0.66f));

        noteItemTextWidth = (int) floor((noteItemWidth * 0.555f));
        noteItemTextHeight = (int) floor(noteItemHeight / 2f);

        // Chained assignment: the checklist row height and the checkbox width share one value, 57
        // at width 1080.
        noteItemChecklistItemHeight = noteItemChecklistItemCheckboxWidth = (int) floor(noteItemWidth * 0.0537f);
        noteItemChecklistItemTextWidth = (int) floor((noteItemWidth * 0.5019f));

        noteItemLockAndReminderIconSize = (int) floor((noteItemWidth * 0.037f));
        noteItemLockLeftMargin = (int) floor((noteItemWidth * 0.02f));

        noteItemDateWidth = (int) floor((noteItemWidth * 0.13f));
        // Reuses the lock and reminder icon size, so both are 39 at width 1080.
        noteItemDateHeight = noteItemLockAndReminderIconSize;

        // Media size and margin derive from the holder: 159 gives 76 and 6.
        noteItemMediaHolderSize = (int) floor((noteItemWidth * 0.148f));
        noteItemMediaSize = (int) floor((noteItemMediaHolderSize * 0.48f));
        noteItemMediaMargin = (int) floor((noteItemMediaHolderSize * 0.04f));

        settingsItemHeight = (int) floor((screenWidth * 0.16f));
        settingsItemImageSize = (int) floor((settingsItemHeight * 0.67f));

        appThemeItemSize = (int) floor(screenWidth * 0.333f);

        // Height under the header, used as the limit for the note workspace; 2214 - 161 = 2053.
        int usableHeight = screenHeight - headerHeight;

        // keep the workspace aspect ratio, shrinking the width if it doesn't fit vertically
        noteWorkspaceWidth = screenWidth;
        noteWorkspaceHeight = (int) floor(noteWorkspaceWidth * 1.648f);
        // Example: in landscape, 2214 by 1080 gives a height of 3648 against 1002 usable, so the
        // height becomes 1002 and the width 608. In portrait, 1080 by 2214 gives 1779, which fits,
        // and the width stays 1080.
        if (noteWorkspaceHeight > usableHeight)
        {
            noteWorkspaceHeight = usableHeight;
            noteWorkspaceWidth = (int) floor(noteWorkspaceHeight / 1.648f);
        }

        // These follow the workspace, not the screen, so they shrink with it when the height limit
        // applies.
        noteSpiralWidth = (int) floor((noteWorkspaceWidth * 0.12f));
        noteUsableWidth = (int) floor(noteWorkspaceWidth * 0.85f);

        // Title, reminder, text and media heights take 0.1124, 0.0449, 0.7073 and 0.1169 of the
        // workspace, 0.9815 in all; for 1779 they are 199, 79, 1258 and 207.
        noteTitleHeight = (int) floor((noteWorkspaceHeight * 0.1124f));
        noteReminderSpaceHeight = (int) floor((noteWorkspaceHeight * 0.0449f));
        noteReminderItemsHeight = (int) floor(noteReminderSpaceHeight * 0.5f);

        noteTextHeight = (int) floor((noteWorkspaceHeight * 0.7073f));
        noteMediaSpaceHeight = (int) floor((noteWorkspaceHeight * 0.1169f));

        // Based on the usable note width, so 918 gives 110.
        noteChecklistCheckboxSize = (int) floor((noteUsableWidth * 0.12f));

        noteSettingsItemWidth = (int) floor((screenWidth * 0.8f));
        noteSettingsItemHeight = (int) floor((noteSettingsItemWidth * 0.2f));

        dateTimeItemWidth = (int) floor((screenWidth * 0.2f));
        dateTimeItemHeight = (int) floor((dateTimeItemWidth / 1.5f));
        dateTimeButtonWidth = (int) floor((screenWidth * 0.25f));
        dateTimeButtonHeight = dateTimeItemHeight;

        addCategoryGridItemSize = (int) floor((screenWidth * 0.18f));
        addCategoryButtonWidth = (int) floor((screenWidth * 0.3f));
        addCategoryButtonHeight = (int) floor(addCategoryButtonWidth * 0.5f);

        // A square on the shorter screen side, with buttons scaled from it: 1080 gives 97 and 194.
        zoomDialogImageSize = screenWidth < screenHeight ? screenWidth : screenHeight;
        zoomDialogSmallButtonSize = (int) floor((zoomDialogImageSize * 0.09f));
        zoomDialogBigButtonSize = (int) floor((zoomDialogImageSize * 0.18f));

        audioRecordStopBtnSize = (int) floor((screenWidth * 0.5f));

        colorPickerWidth = (int) floor((screenWidth * 0.8f));

        // A square on the smaller of the width and the height less two headers: portrait 1080 by
        // 2214 picks 1080, and landscape 2214 by 1080 picks 1080 - 156 = 924.
        int smallSize = screenWidth <= (screenHeight - (headerHeight * 2)) ? screenWidth : (screenHeight - (headerHeight * 2));
        drawingViewSize = smallSize;

        brushSizeSmall = (int) floor((screenWidth * 0.02f));
        brushSizeMedium = (int) floor((screenWidth * 0.03f));
        brushSizeBig = (int) floor((screenWidth * 0.046f));

        searchButtonsWidth = (int) floor((screenWidth * 0.28f));
        searchButtonHeight = (int) floor(searchButtonsWidth * 0.64f);

        // Three date-time buttons high and three date-time items wide, so 432 by 648 at width
        // 1080.
        searchOptionHeight = dateTimeButtonHeight * 3;
        searchOptionWidth = dateTimeItemWidth * 3;

        newPredefinedButtonWidth = (int) floor((screenWidth * 0.45f));

        passwordFieldHalfWidth = (int) floor((screenWidth * 0.35f));
        // Follows the header height rather than the width: 161 gives 96.
        passwordShowButtonSize = (int) floor((headerHeight * 0.6f));

        dialogYesNoButtonWidth = (int) floor((screenWidth * 0.32f));

        gDriveImageWidth = (int) floor((screenWidth * 0.7f));
        // Keeps the same 3.6 ratio as the note rows, about 756 wide by 210 high at width 1080.
        gDriveImageHeight = (int) floor((gDriveImageWidth / 3.6f));
    }

    /**
     * The usable height set by setParams, not the real display height; 0 before the first call.
     */
    public int getScreenHeight ()
    {
        return screenHeight;
    }

    public int getScreenWidth ()
    {
        return screenWidth;
    }

    public int getHeaderHeight ()
    {
        return headerHeight;
    }

    public int getFooterHeight ()
    {
        return footerHeight;
    }

    /**
     * Gap between the real and the app height, e.g. 126 in the setParams example.
     */
    public int getHeightDifference ()
    {
        return heightDifference;
    }

    public int getHeaderButtonSize ()
    {
        return headerButtonSize;
    }

    public int getDeleteFooterButtonHeight ()
    {
        return deleteFooterButtonHeight;
    }

    public int getDeleteFooterButtonWidth ()
    {
        return deleteFooterButtonWidth;
    }

    public int getNewNoteMenuButtonHeight ()
    {
        return newNoteMenuButtonHeight;
    }

    public int getNewNoteMenuButtonWidth ()
    {
        return newNoteMenuButtonWidth;
    }

    public int getNewNoteMenuButtonMarginSmall ()
    {
        return newNoteMenuButtonMarginSmall;
    }

    public int getNewNoteMenuButtonMarginBig ()
    {
        return newNoteMenuButtonMarginBig;
    }

    public int getCalendarHeight ()
    {
        return calendarHeight;
    }

    public int getCalendarWidth ()
    {
        return calendarWidth;
    }

    public int getCalendarMargin ()
    {
        return calendarMargin;
    }

    public int getCalendarHeaderHeight ()
    {
        return calendarHeaderHeight;
    }

    public int getCalendarHeaderArrowHeight ()
    {
        return calendarHeaderArrowHeight;
    }

    public int getCalendarHeaderArrowWidth ()
    {
        return calendarHeaderArrowWidth;
    }

    public int getCalendarCellWidth ()
    {
        return calendarCellWidth;
    }

    public int getCalendarCellHeight ()
    {
        return calendarCellHeight;
    }

    public int getNewNoteMenuButtonIconDimension ()
    {
        return newNoteMenuButtonIconDimension;
    }

    public int getCalendarCellDateHeight ()
    {
        return calendarCellDateHeight;
    }

    public int getCalendarCellCategoriesHolderHeight ()
    {
        return calendarCellCategoriesHolderHeight;
    }

    public int getCalendarCellCategoriesHolderWidth ()
    {
        return calendarCellCategoriesHolderWidth;
    }

    public int getNoteItemWidth ()
    {
        return noteItemWidth;
    }

    public int getNoteItemHeight ()
    {
        return noteItemHeight;
    }

    public int getNoteItemCategoryWidth ()
    {
        return noteItemCategoryWidth;
    }

    public int getNoteItemTextWidth ()
    {
        return noteItemTextWidth;
    }

    public int getNoteItemTextHeight ()
    {
        return noteItemTextHeight;
    }

    public int getNoteItemChecklistItemHeight ()
    {
        return noteItemChecklistItemHeight;
    }

    public int getNoteItemChecklistItemCheckboxWidth ()
    {
        return noteItemChecklistItemCheckboxWidth;
    }

    public int getNoteItemChecklistItemTextWidth ()
    {
        return noteItemChecklistItemTextWidth;
    }

    public int getNoteItemLockAndReminderIconSize ()
    {
        return noteItemLockAndReminderIconSize;
    }

    public int getNoteItemLockLeftMargin ()
    {
        return noteItemLockLeftMargin;
    }

    public int getNoteItemDateWidth ()
    {
        return noteItemDateWidth;
    }

    /**
     * Same value as getNoteItemLockAndReminderIconSize.
     */
    public int getNoteItemDateHeight ()
    {
        return noteItemDateHeight;
    }

    public int getNoteItemMediaHolderSize ()
    {
        return noteItemMediaHolderSize;
    }

    public int getNoteItemMediaSize ()
    {
        return noteItemMediaSize;
    }

    public int getNoteItemMediaMargin ()
    {
        return noteItemMediaMargin;
    }

    public int getSettingsItemHeight ()
    {
        return settingsItemHeight;
    }

    public int getSettingsItemImageSize ()
    {
        return settingsItemImageSize;
    }

    /**
     * A third of the screen width, 359 at 1080.
     */
    public int getAppThemeItemSize () {
        return appThemeItemSize;
    }

    public int getNoteWorkspaceWidth ()
    {
        return noteWorkspaceWidth;
    }

    /**
     * Either 1.648 times the workspace width, or the height under the header when that product
     * doesn't fit.
     */
    public int getNoteWorkspaceHeight ()
    {
        return noteWorkspaceHeight;
    }

    public int getNoteSpiralWidth ()
    {
        return noteSpiralWidth;
    }

    public int getNoteUsableWidth ()
    {
        return noteUsableWidth;
    }

    public int getNoteTitleHeight ()
    {
        return noteTitleHeight;
    }

    public int getNoteReminderSpaceHeight ()
    {
        return noteReminderSpaceHeight;
    }

    public int getNoteReminderItemsHeight ()
    {
        return noteReminderItemsHeight;
    }

    public int getNoteTextHeight ()
    {
        return noteTextHeight;
    }

    public int getNoteMediaSpaceHeight ()
    {
        return noteMediaSpaceHeight;
    }

    public int getNoteChecklistCheckboxSize ()
    {
        return noteChecklistCheckboxSize;
    }

    public int getNoteSettingsItemWidth ()
    {
        return noteSettingsItemWidth;
    }

    public int getNoteSettingsItemHeight ()
    {
        return noteSettingsItemHeight;
    }

    public int getDateTimeItemWidth ()
    {
        return dateTimeItemWidth;
    }

    public int getDateTimeItemHeight ()
    {
        return dateTimeItemHeight;
    }

    public int getDateTimeButtonWidth ()
    {
        return dateTimeButtonWidth;
    }

    public int getDateTimeButtonHeight ()
    {
        return dateTimeButtonHeight;
    }

    public int getAddCategoryGridItemSize ()
    {
        return addCategoryGridItemSize;
    }

    public int getAddCategoryButtonWidth ()
    {
        return addCategoryButtonWidth;
    }

    public int getAddCategoryButtonHeight ()
    {
        return addCategoryButtonHeight;
    }

    public int getZoomDialogImageSize ()
    {
        return zoomDialogImageSize;
    }

    public int getZoomDialogSmallButtonSize ()
    {
        return zoomDialogSmallButtonSize;
    }

    public int getZoomDialogBigButtonSize ()
    {
        return zoomDialogBigButtonSize;
    }

    public int getAudioRecordStopBtnSize ()
    {
        return audioRecordStopBtnSize;
    }

    public int getColorPickerWidth ()
    {
        return colorPickerWidth;
    }

    /**
     * Side of a square that is never wider than the screen.
     */
    public int getDrawingViewSize ()
    {
        return drawingViewSize;
    }

    public int getBrushSizeSmall ()
    {
        return brushSizeSmall;
    }

    public int getBrushSizeMedium ()
    {
        return brushSizeMedium;
    }

    public int getBrushSizeBig ()
    {
        return brushSizeBig;
    }

    public int getSearchButtonsWidth ()
    {
        return searchButtonsWidth;
    }

    public int getSearchButtonHeight ()
    {
        return searchButtonHeight;
    }

    public int getSearchOptionHeight ()
    {
        return searchOptionHeight;
    }

    public int getSearchOptionWidth ()
    {
        return searchOptionWidth;
    }

    public int getNewPredefinedButtonWidth ()
    {
        return newPredefinedButtonWidth;
    }

    public int getPasswordFieldHalfWidth ()
    {
        return passwordFieldHalfWidth;
    }

    public int getPasswordShowButtonSize ()
    {
        return passwordShowButtonSize;
    }

    public int getDialogYesNoButtonWidth ()
    {
        return dialogYesNoButtonWidth;
    }

    public int getgDriveImageWidth ()
    {
        return gDriveImageWidth;
    }

    public int getgDriveImageHeight ()
    {
        return gDriveImageHeight;
    }
}
