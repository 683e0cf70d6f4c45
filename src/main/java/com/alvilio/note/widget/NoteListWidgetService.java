/*
 * Gives the list widget a NoteWidgetFactory built from the bound intent, which carries the widget
 * id that NoteListWidget set.
 */
package com.alvilio.note.widget;

import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViewsService;

import notewidget.NoteWidgetFactory;

public class NoteListWidgetService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        Log.v("WIDGET_TEST_LIST", "onGetViewFactory");
        return new NoteWidgetFactory(this,  intent);
    }
}
