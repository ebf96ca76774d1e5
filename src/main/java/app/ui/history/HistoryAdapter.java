/*
 * Binds history rows from a cursor over the history table into a RecyclerView, reading each row at
 * bind time by moving the cursor to that position. A tap writes the row's title and artist to the
 * "SongTitle" preferences and then starts FoundSongActivity. swapCursor replaces the cursor and
 * closes the old one, so the adapter owns whichever cursor it holds.
 */
package app.ui.history;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.Music.Identifier.FoundSongActivity;
import com.Music.Identifier.R;

/**
 * History list: one row (title, artist) per row of the cursor. A tap opens the song's screen.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {

    public final Context context;
    /**
     * Not final because swapCursor replaces it; binding and getItemCount both read it, so it must
     * stay open while the list is shown.
     */
    public Cursor cursor;

    public HistoryAdapter(Context context, Cursor cursor) {
        this.context = context;
        this.cursor = cursor;
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_item, parent, false);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
        // Positions run from 0 to getCount() - 1, so the move always lands on a row; columns are
        // found by name, and a missing column throws.
        cursor.moveToPosition(position);
        String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        String artist = cursor.getString(cursor.getColumnIndexOrThrow("artist"));
        holder.titleText.setText(title);
        holder.artistText.setText(artist);
        // The row's _id, for the swipe that deletes it.
        holder.itemView.setTag(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
        holder.itemView.setOnClickListener(view -> {
            SharedPreferences.Editor editor = context.getSharedPreferences("SongTitle", Context.MODE_PRIVATE).edit();
            editor.putString("song_title", title);
            editor.putString("song_artist", artist);
            editor.apply();
            Intent intent = new Intent(context, FoundSongActivity.class);
            // The "fromAdapter" extra marks this start as coming from the history list.
            intent.putExtra("fromAdapter", "Yes");
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return cursor.getCount();
    }

    /**
     * Shows the rows of the new cursor and closes the old one.
     */
    public void swapCursor(Cursor newCursor) {
        // The old cursor is closed before the swap, so newCursor must not be that same cursor.
        cursor.close();
        cursor = newCursor;
        notifyDataSetChanged();
    }

    public static class HistoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView artistText;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.historyTitle);
            artistText = itemView.findViewById(R.id.historyArtist);
        }
    }
}
