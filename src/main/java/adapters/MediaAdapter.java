/*
 * Shows a strip of thumbnails for a note's attachments, given as path strings, choosing for each
 * entry between the image itself and a fixed icon. Local image files are loaded through Glide from
 * a file URI; content URIs, 3GPP files and any other type get a fixed drawable. Taps report the
 * row position to MediaClickListener.
 */
package adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tormevel.my.color.note.notepad.R;
import com.alvilio.note.helpers.ScreenMetrics;

import app.notes.storage.MediaUtils;

import java.io.File;
import java.util.ArrayList;

public class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied, so changes the caller makes to this list show on the next
     * refresh.
     */
    private ArrayList<String> paths;
    private ScreenMetrics settings;
    /**
     * Static, so one listener is shared by every MediaAdapter, and each construction replaces it
     * for all instances.
     */
    private static MediaClickListener listener;

    public interface MediaClickListener {
        void onMediaClicked(int position);
    }

    public MediaAdapter(Context context, MediaClickListener listener, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
        MediaAdapter.listener = listener;
        settings = ScreenMetrics.getInstance();
    }

    /**
     * Only swaps the reference. Nothing here notifies the RecyclerView, so rows change when the
     * caller triggers a refresh.
     */
    public void setPaths(ArrayList<String> paths) {
        this.paths = paths;
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MediaViewHolder viewHolder = (MediaViewHolder) holder;

        if(paths.get(position).startsWith("content://")) {
            Glide.with(context)
                    .asDrawable()
                    .load(ContextCompat.getDrawable(context, R.drawable.attachment_file))
                    .into(viewHolder.mediaImage);
            return;
        }

        // Every other entry is treated as a file path, and its type comes from the MIME string
        // returned by MediaUtils.
        String uriType = MediaUtils.getMimeType(context, Uri.fromFile(new File(paths.get(position))));
        // contains is used rather than equals, so any image subtype, such as image/png or
        // image/jpeg, loads as a bitmap thumbnail.
        if(uriType.contains("image/")) {
            Uri imageUri = Uri.fromFile(new File(paths.get(position)));
            Glide.with(context)
                    .asBitmap()
                    .load(imageUri.toString())
                    .into(viewHolder.mediaImage);

        } else if(uriType.contains("video/3gpp")) {
            // 3GPP files show the audio icon instead of a frame.
            Glide.with(context)
                    .asDrawable()
                    .load(ContextCompat.getDrawable(context, R.drawable.audio_file))
                    .into(viewHolder.mediaImage);
        } else {
            Glide.with(context)
                    .asDrawable()
                    .load(ContextCompat.getDrawable(context, R.drawable.attachment_file))
                    .into(viewHolder.mediaImage);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_note_media_list_item,
                parent, false);
        return new MediaViewHolder(itemView);
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView mediaImage;

        public MediaViewHolder(View itemView) {
            super(itemView);
            mediaImage = (ImageView) itemView.findViewById(R.id.entry_item_photo_list_item);

            // Thumbnails are square at the large text size, with a right margin of one tenth of
            // that, floored. A size of 105 gives a margin of 10.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(settings.getTextSizeLarge(),
                    settings.getTextSizeLarge());
            params.setMargins(0, 0, (int) Math.floor(settings.getTextSizeLarge() * 0.1f), 0);
            mediaImage.setLayoutParams(params);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reports the current adapter position, which can be NO_POSITION (-1) if the row is
            // being removed.
            listener.onMediaClicked(getAdapterPosition());
        }
    }
}
