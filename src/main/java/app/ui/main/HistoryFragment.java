/*
 * Shows the rows of the "musicFinderList" table as a vertical list, newest first by timestamp, and
 * deletes a row when its item is swiped left or right. onCreateView opens the database, builds the
 * adapter from getHistoryCursor and attaches the swipe handler. The swipe handler deletes by the
 * item's tag and then swaps in a fresh cursor from the same method. onDestroyView closes the
 * adapter's cursor and the database, so getHistoryCursor only works between onCreateView and
 * onDestroyView.
 */
package app.ui.main;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Music.Identifier.R;

import app.data.DatabaseHelper;
import app.ui.history.HistoryAdapter;

public class HistoryFragment extends Fragment {
    public View rootView;
    public HistoryAdapter adapter;
    /**
     * Opened in onCreateView and closed in onDestroyView; the swipe handler and getHistoryCursor
     * both need it open.
     */
    public SQLiteDatabase database;
    public LinearLayout emptyView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_history, container, false);
        DatabaseHelper dbHelper = new DatabaseHelper(getContext());
        // Create and/or open a database to read from it
        database = dbHelper.getWritableDatabase();

        emptyView = rootView.findViewById(R.id.layNotFound);


        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerview);

        //implement layout manager
        LinearLayoutManager linearLayout = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayout);
        adapter = new HistoryAdapter(getActivity(), getHistoryCursor());
        recyclerView.setAdapter(adapter);


        // The empty view is chosen from the row count of the first cursor: 0 rows shows
        // layNotFound, any other count hides it.
        int totalItem = adapter.getItemCount();

        Log.e("TotalItem", String.valueOf(totalItem));
        if (totalItem == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);

        }

        // Drag flags of 0 turn off reordering, so onMove is not used; both horizontal swipe
        // directions lead to a delete.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
                // The swiped item view's tag, turned into a string, is used as the _id to delete;
                // a tag that matches no row deletes nothing.
                database.delete("musicFinderList", "_id=?", new String[]{String.valueOf(viewHolder.itemView.getTag())});
                // The list is rebuilt from a new query rather than by removing one item, so it
                // matches the table after the delete.
                adapter.swapCursor(getHistoryCursor());
            }
        });
        itemTouchHelper.attachToRecyclerView(recyclerView);

        return rootView;
    }

    /**
     * Closes the cursor shown and the database opened in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adapter.cursor.close();
        database.close();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    /**
     * Create and return a cursor with the latest data from the database
     */
    public final Cursor getHistoryCursor() {
        // Selects every column of every row, newest timestamp first.
        return database.query("musicFinderList", null, null,
                null, null, null, "timestamp DESC");
    }


}
