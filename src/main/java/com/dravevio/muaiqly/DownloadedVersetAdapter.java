/*
 * Binds the downloaded recitation files to rows whose labels come from the matching
 * PlayerService.playlist entry, found by parsing each entry's number and subtracting one. Tapping
 * a row plays that playlist index through UsersActivityDownloaded and closes it, while the delete
 * button removes the file through the same activity and drops the entry from the list. The context
 * must be a UsersActivityDownloaded, and lookup failures fall back to PlayerActivity's
 * broken-songs warning. Rows animate once, in order of first appearance.
 */
package com.dravevio.muaiqly;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravevio.muaiqly.util.ListAnimator;
import com.dravevio.muaiqly.util.PlaybackState;

import java.util.List;

public class DownloadedVersetAdapter extends RecyclerView.g<DownloadedVersetAdapter.DownloadedVersetViewHolder> {

    /**
     * Same list object the activity built and sorted, so a removal here also shrinks the
     * activity's list.
     */
    private List<Verse> versets;
    private Context context;
    private int mode = 0;
    /**
     * Highest row position already animated; starting at -1 lets row 0 qualify.
     */
    private int lastAnimatedPosition = -1;
    private boolean firstLoad = true;

    public DownloadedVersetAdapter(Context context, List<Verse> data, int mode) {
        this.versets = data;
        this.context = context;
        this.mode = mode;
    }

    @Override
    public DownloadedVersetViewHolder b(ViewGroup viewGroup, int typeView) {
        View contactView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_contact_download, viewGroup, false);
        return new DownloadedVersetViewHolder(contactView);
    }

    @Override
    public void b(final DownloadedVersetViewHolder holder, final int position) {
        final Verse verset = versets.get(position);
        // Any failure here, such as a stem like "abc" that parseInt rejects or a number past the
        // playlist size, shows the warning instead, and fields set before the failure keep their
        // new text. Example: "005" parses to 5, giving playlist index 4.
        try {
            holder.number.setText(PlaybackState.formatNumber(verset.getNumber()));
            holder.nameImage.setImageResource(PlaybackState.getResourceId("s" + PlaybackState.formatNumber(verset.getNumber()), "raw"));
            holder.frenchText.setText(PlayerService.playlist.get(Integer.parseInt(verset.getNumber()) - 1).getFrenchName());
            // The literal comes first in equals, so a null type gives MECQUOISE rather than an
            // exception.
            if ("مدنية".equals(PlayerService.playlist.get(Integer.parseInt(verset.getNumber()) - 1).getType())) {
                holder.type.setText("MEDINOISE" + " - " + PlayerService.playlist.get(Integer.parseInt(verset.getNumber()) - 1).getVerseCount() + " VERSETS");
            } else {
                holder.type.setText("MECQUOISE" + " - " + PlayerService.playlist.get(Integer.parseInt(verset.getNumber()) - 1).getVerseCount() + " VERSETS");
            }
        } catch (Exception exc) {
            ((PlayerActivity) PlaybackState.activity).showBrokenSongsWarning();
        }
        // A reused row may have been hidden by a delete.
        holder.item.setVisibility(View.VISIBLE);
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((UsersActivityDownloaded) context).deleteDownloadedFile(verset.getNumber());
                // The row view is hidden and the entry leaves the list, so the rows rebind.
                holder.item.setVisibility(View.GONE);
                // remove(Object) with the entry captured at bind time drops the right item even if
                // positions shifted since.
                versets.remove(verset);
                c();
            }
        });

        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A failure in this block shows the warning, and finish() below runs either way,
                // so the screen closes even when playback did not start.
                try {
                    // The entry's playlist index, as for playVerse, not the row position.
                    PlayerService.currentIndex = Integer.parseInt(verset.getNumber()) - 1;
                    ((UsersActivityDownloaded) context).playVerse(Integer.parseInt(verset.getNumber()) - 1);
                    holder.item.setBackgroundResource(R.drawable.list_border_selected);
                } catch (Exception exc) {
                    ((PlayerActivity) PlaybackState.activity).showBrokenSongsWarning();
                }
                ((UsersActivityDownloaded) context).finish();
            }
        });
        animateItem(holder.a, position);
    }

    /**
     * Only positions past lastAnimatedPosition animate, so scrolling back up never replays the
     * effect. While firstLoad holds the position itself is passed, e.g. rows 0 to 7 bound on first
     * layout get 0 to 7; rows bound later get -1.
     */
    private void animateItem(View view, int position) {
        if(position > lastAnimatedPosition){
            ListAnimator.animate(view, firstLoad ? position : -1, mode);
            lastAnimatedPosition = position;
        }
    }

    @Override
    public int a() {
        return versets.size();
    }

    public class DownloadedVersetViewHolder extends RecyclerView.d0 {
        public TextView number;
        public TextView frenchText;
        public TextView type;
        public ImageView nameImage;
        public View item;
        public ImageButton deleteButton;

        public DownloadedVersetViewHolder(View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.verset_number);
            frenchText = itemView.findViewById(R.id.verset_Fr);
            type = itemView.findViewById(R.id.verset_type);
            nameImage = itemView.findViewById(R.id.verset_name_image);
            item = itemView.findViewById(R.id.list);
            deleteButton = itemView.findViewById(R.id.btn_playlist_delete);
        }
    }

    /**
     * The object built here sets firstLoad to false whenever its a(RecyclerView, int) runs, after
     * which animateItem passes -1 for new rows.
     */
    @Override
    public void a(RecyclerView recyclerView) {
        recyclerView.a(new RecyclerView.t() {
            @Override
            public void a(RecyclerView recyclerView, int newState) {
                firstLoad = false;
                super.a(recyclerView, newState);
            }
        });
        super.a(recyclerView);
    }
}
