/*
 * Mutable model of one note, either text or a checklist per noteType, with title, category, media
 * paths, lock, date and reminder flags. Checklist text and checked flags live in two parallel
 * lists that must stay index-aligned; the add, delete and strip methods each change both lists
 * together so item i always pairs with flag i. Constructors fill in defaults for whatever the
 * caller does not supply.
 */
package note.alvilio.com.shared;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class NoteObject {
    /**
     * Starts with one empty item and one false flag, so both lists begin aligned at size 1;
     * showDate is never assigned here and keeps Java's default false.
     */
    public NoteObject(){
        this.noteType  = 0;
        this.title = "";
        this.textOrChecklist = new ArrayList<>(); textOrChecklist.add("");
        this.itemInChecklistIsChecked = new ArrayList<>(); itemInChecklistIsChecked.add(false);
        this.category=0;
        this.mediaFilePaths = new ArrayList<>();
        this.isLocked = false;
        //anlamak isterse diye Tarihi bugunkunden bas oluyor default
        this.date = Calendar.getInstance().getTime();
        this.reminderOn = false;
    }

    /**
     * Stores the given list references as they are, so later changes to those lists by the caller
     * show up in this note.
     */
    public NoteObject(int noteType, String title, ArrayList<String> textOrChecklist, ArrayList<Boolean> itemInChecklistIsChecked, int category, ArrayList<String> mediaFilePaths, boolean isLocked, Date date, boolean showDate, boolean reminderOn) {
        this.noteType = noteType;
        this.title = title;
        this.textOrChecklist = textOrChecklist;
        this.itemInChecklistIsChecked = itemInChecklistIsChecked;
        this.category = category;
        this.mediaFilePaths = mediaFilePaths;
        this.isLocked = isLocked;
        this.date = date;
        this.showDate = showDate;
        this.reminderOn = reminderOn;
    }
    /**
     * Fills in category 0, no media, unlocked, today's date, date hidden and no reminder.
     */
    public NoteObject(int noteType, String title, ArrayList<String> textOrChecklist, ArrayList<Boolean> itemInChecklistIsChecked) {
        this.noteType = noteType;
        this.title = title;
        this.textOrChecklist = textOrChecklist;
        this.itemInChecklistIsChecked = itemInChecklistIsChecked;
        this.category = 0;
        this.mediaFilePaths = new ArrayList<>();
        this.isLocked = false;
        this.date = Calendar.getInstance().getTime();
        this.showDate = false;
        this.reminderOn = false;
    }

    private int noteType; //0: Text, 1: Checklist
    private String title;
    /**
     * Entry i pairs with entry i of itemInChecklistIsChecked.
     */
    private ArrayList<String> textOrChecklist;
    private ArrayList<Boolean> itemInChecklistIsChecked;
    private int  category;
    private ArrayList<String> mediaFilePaths;
    private boolean isLocked;
    private boolean showDate;
    private boolean reminderOn;
    private Date date;

    public int getNoteType() {
        return noteType;
    }

    public void setNoteType(int noteType) {
        this.noteType = noteType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the live list, so edits to it change this note directly.
     */
    public ArrayList<String> getTextOrChecklist() {
        return textOrChecklist;
    }

    public void setTextOrChecklist(ArrayList<String> textOrChecklist) {
        this.textOrChecklist = textOrChecklist;
    }

    public ArrayList<Boolean> getItemInChecklistIsChecked() {
        return itemInChecklistIsChecked;
    }

    public void setItemInChecklistIsChecked(ArrayList<Boolean> itemInChecklistIsChecked) {
        this.itemInChecklistIsChecked = itemInChecklistIsChecked;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public ArrayList<String> getMediaFilePaths() {
        return mediaFilePaths;
    }

    public void setMediaFilePaths(ArrayList<String> mediaFilePaths) {
        this.mediaFilePaths = mediaFilePaths;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    public boolean isShowDate() {
        return showDate;
    }

    public void setShowDate(boolean showDate) {
        this.showDate = showDate;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public boolean isReminderOn() {
        return reminderOn;
    }

    public void setReminderOn(boolean reminderOn) {
        this.reminderOn = reminderOn;
    }

    /**
     * The new item always starts unchecked, and both lists grow by one so they stay aligned.
     */
    public void addItemToTextOrChecklist(String item){
        this.textOrChecklist.add(item);
        this.itemInChecklistIsChecked.add(false);
    }
    /**
     * An out-of-range index throws from the first remove, before the flag list is touched.
     */
    public void deleteItemFromTextOrChecklist(int index){
        this.textOrChecklist.remove(index);
        this.itemInChecklistIsChecked.remove(index);
    }
    /**
     * Only the flag list changes; the index must already exist.
     */
    public void setCheckedItem(int index, boolean isChecked){
        this.itemInChecklistIsChecked.set(index, isChecked);
    }
    /**
     * Acts only when noteType is 1; text notes are left as they are. Example: items
     * ["a","","b",""] give xs [1,3], sorted to [3,1], so index 3 then index 1 are removed, leaving
     * ["a","b"] with their flags.
     */
    public void stripEmptyItems(){
        ArrayList<Integer> xs = new ArrayList<>();

        if(noteType==1) {
            for (int i = 0; i < textOrChecklist.size(); i++) {
                if(textOrChecklist.get(i).equalsIgnoreCase("")){
                    xs.add(i);
                }
            }

            // Remove from the highest index down so earlier removals don't shift later ones
            Collections.sort(xs, new Comparator<Integer>() {
                @Override
                public int compare(Integer o1, Integer o2) {
                    // Subtracting in this order sorts the indexes in descending order.
                    return (o2-o1);
                }
            });

            for (int j = 0; j < xs.size(); j++) {
                // intValue() makes this call remove(int) by position rather than remove(Object),
                // which would look for an equal Integer element.
                textOrChecklist.remove(xs.get(j).intValue());
                itemInChecklistIsChecked.remove(xs.get(j).intValue());
            }
        }
    }
}
