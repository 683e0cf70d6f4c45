package com.alvilio.note.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.alvilio.note.R;
import com.alvilio.note.helpers.LayoutParamsGlobal;

import java.io.File;
import java.util.ArrayList;

import note.alvilio.com.shared.FileMethods;

public class NoteMediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //interface
    private static PhotoClickInterface photoClickInterface;
    private Context context;
    //array lists
    private ArrayList<String> photoPaths;
    private LayoutParamsGlobal mLayoutParamsGlobal;

    public NoteMediaAdapter(Context mContext, PhotoClickInterface mPhotoClickInterface,
                            ArrayList<String> mPhotoPaths) {
        this.context = mContext;
        this.photoPaths = mPhotoPaths;
        photoClickInterface = mPhotoClickInterface;
        mLayoutParamsGlobal = LayoutParamsGlobal.getInstance();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_note_media_list_item, parent, false);
        return new ViewHolderEntryPhotos(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolderEntryPhotos viewHolderEntryPhotos = (ViewHolderEntryPhotos) holder;
        if(photoPaths.get(position).startsWith("content://")) {
            Glide.with(context).asDrawable()
                    .load(ContextCompat.getDrawable(context, R.drawable.attachment_file))
                    .into(viewHolderEntryPhotos.itemPhoto);
        } else {
            String mimeType = FileMethods.getMimeType(context,
                    Uri.fromFile(new File(photoPaths.get(position))));
            // Uses contains rather than equals, so any image subtype matches.
            if (mimeType.contains("image/")) {
                Uri uri = Uri.fromFile(new File(photoPaths.get(position)));
                Glide.with(context).asBitmap().load(uri.toString())
                        .into(viewHolderEntryPhotos.itemPhoto);
            } else if (mimeType.contains("video/3gpp")) {
                Glide.with(context).asDrawable()
                        .load(ContextCompat.getDrawable(context, R.drawable.audio_file))
                        .into(viewHolderEntryPhotos.itemPhoto);
            } else {
                Glide.with(context).asDrawable()
                        .load(ContextCompat.getDrawable(context, R.drawable.attachment_file))
                        .into(viewHolderEntryPhotos.itemPhoto);
            }
        }
    }

    @Override
    public int getItemCount() {
        return photoPaths.size();
    }

    /**
     * Only swaps the list and issues no notify call, so the caller must notify RecyclerView for
     * the new paths to show.
     */
    public void setMediaPaths(ArrayList<String> mediaPaths)
    {
        this.photoPaths = mediaPaths;
    }

    public class ViewHolderEntryPhotos extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        ImageView itemPhoto;

        public ViewHolderEntryPhotos(@NonNull View itemView) {
            super(itemView);
            itemPhoto = itemView.findViewById(R.id.entry_item_photo_list_item);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    mLayoutParamsGlobal.getNoteMediaSpaceHeight(), mLayoutParamsGlobal.getNoteMediaSpaceHeight());
            // The right margin is 10% of the thumbnail size, floored: a 200 px size gives a 20 px
            // gap between items.
            layoutParams.setMargins(0,0,
                    (int) (Math.floor(mLayoutParamsGlobal.getNoteMediaSpaceHeight() * 0.1F)), 0);
            itemPhoto.setLayoutParams(layoutParams);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Passes the current adapter position, which indexes photoPaths directly.
            photoClickInterface.photoClickInterfaceMethod(getAdapterPosition());
        }
    }

    /**
     * interface for when ViewHolderEntryPhotos is clicked
     */
    public interface PhotoClickInterface {
        void photoClickInterfaceMethod(int position);
    }
}
