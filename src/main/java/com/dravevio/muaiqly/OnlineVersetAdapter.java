/*
 * Shows PlayerService.playlist entries as rows with number, image, French name and a type label,
 * and hands taps to the hosting UsersActivity. A row tap plays that position and closes the
 * screen, while the download button asks for that position's file. Row position serves directly as
 * the playlist index, which holds because UsersActivity passes PlayerService.playlist itself as
 * the data list. Row animation follows the same first-appearance rule as the downloaded list.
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

public class OnlineVersetAdapter extends RecyclerView.g<OnlineVersetAdapter.OnlineVersetViewHolder> {

    private List<Verse> versets;
    private Context context;
    private int mode = 0;
    private int lastAnimatedPosition = -1;
    private boolean firstLoad = true;

    public OnlineVersetAdapter(Context context, List<Verse> data, int mode) {

        this.versets = data;
        this.context = context;
        this.mode = mode;
    }

    @Override
    public OnlineVersetViewHolder b(ViewGroup parent, int viewType) {
        View contactView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_contact, parent, false);
        return new OnlineVersetViewHolder(contactView);
    }

    @Override
    public void b(final OnlineVersetViewHolder holder, final int position) {
        final Verse verset = versets.get(position);
        holder.number.setText(verset.getNumber());
        // Unlike the downloaded list, the number text is used as stored, without formatNumber,
        // both on screen and in the raw resource name.
        holder.nameImage.setImageResource(PlaybackState.getResourceId("s" + verset.getNumber(), "raw"));
        holder.frenchText.setText(verset.getFrenchName());
        // Only this Arabic value yields MEDINOISE; any other type, null included, yields
        // MECQUOISE, e.g. a count of 7 reads "MECQUOISE - 7 VERSETS".
        if ("مدنية".equals(verset.getType())) {
            holder.type.setText("MEDINOISE" + " - " + verset.getVerseCount() + " VERSETS");
        } else {
            holder.type.setText("MECQUOISE" + " - " + verset.getVerseCount() + " VERSETS");
        }
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The captured bind position is the playlist index; the context must be a
                // UsersActivity or the casts below throw.
                PlayerService.currentIndex = position;
                ((UsersActivity) context).playVerse(position);
                ((UsersActivity) context).finish();
                // Set after finish(), while the activity is already closing.
                holder.item.setBackgroundResource(R.drawable.list_border_selected);
            }
        });

        // onDownloadClicked checks the storage permission and whether the file already exists
        // before anything is enqueued.
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((UsersActivity) context).onDownloadClicked(position);
            }
        });

        animateItem(holder.a, position);
    }

    private void animateItem(View view, int position) {
        // Same rule as the downloaded adapter: a position animates once, passing its position
        // while firstLoad holds and -1 after.
        if(position > lastAnimatedPosition){
            ListAnimator.animate(view, firstLoad ? position : -1, mode);
            lastAnimatedPosition = position;
        }
    }

    @Override
    public int a() {
        return versets.size();
    }

    public class OnlineVersetViewHolder extends RecyclerView.d0 {

        public TextView number;
        public TextView frenchText;
        public TextView type;
        public ImageView nameImage;
        public View item;
        public ImageButton button;

        public OnlineVersetViewHolder(View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.verset_number);
            frenchText = itemView.findViewById(R.id.verset_Fr);
            type = itemView.findViewById(R.id.verset_type);
            nameImage = itemView.findViewById(R.id.verset_name_image);
            item = itemView.findViewById(R.id.list);
            button = itemView.findViewById(R.id.btn_playlist_downoad);
        }
    }

    @Override
    public void a(RecyclerView recyclerView) {
        // Clears firstLoad when the passed object's a(RecyclerView, int) runs.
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
