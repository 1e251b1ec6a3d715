/*
 * Shows the advanced tutorial titles from a string-array resource as a searchable list and marks
 * the ones already read with a check image. onCreate reads each title's read flag from
 * DataStorage, counts the read ones into totalRead and wraps each title with its array index in a
 * BeanBasicTutorial. Typing in the search action calls filter, which gives the adapter a new
 * sublist of those same objects, so a flag set while filtered also holds in the full list. Tapping
 * an unread row sets its flag, saves it and the new count, then opens Tutorial with the row's
 * index.
 */
package com.learning.learnnodejs;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Advance extends AppCompatActivity {
/**
 * The full, unfiltered list; filter always searches this one, never the adapter's current list.
 */
private List<BeanBasicTutorial> tutorialList = new ArrayList<>();  //Keep contents of List
private AdvanceAdapter adapter;
/**
 * Number of read tutorials: counted from storage in onCreate, then raised by one on each first tap
 * and saved.
 */
int totalRead;
DataStorage storage;
    Toolbar tbadvanceTutorial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance);
        RecyclerView rvAdvance = findViewById(R.id.rvAdvanceTutorial);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        rvAdvance.setLayoutManager(layoutManager);
        rvAdvance.setItemAnimator(new DefaultItemAnimator());
        rvAdvance.addItemDecoration(new DividerItemDecoration(Advance.this, DividerItemDecoration.VERTICAL));
        tbadvanceTutorial=findViewById(R.id.tbAdvanceTutorial);
        Advance.this.setSupportActionBar(tbadvanceTutorial);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);

        // A title's position in this resource array is the number used in its storage key and sent
        // to Tutorial as "uri".
        ArrayList<String> titles = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.advance_tutorial)));
        storage=new DataStorage(getApplicationContext(),getResources().getString(R.string.data_storage_file));
        totalRead=0;
        for (int i = 0; i < titles.size(); i++) {
            boolean isRead=false;
            // Index 3 gives the key text followed by "_3"; the click handler builds the same form,
            // so both must change together.
            String key = getResources().getString(R.string.advance_tutorial_isread_key) + "_" + i;
             // Read returns an Object that is cast and unboxed to boolean here.
             isRead = (boolean) storage.Read(key,DataStorage.TYPE_BOOLEAN);

            if(isRead==true){
                totalRead++;
            }
            // The third argument keeps the array index, which still identifies the tutorial after
            // filtering reorders rows.
            BeanBasicTutorial advanceTutorial = new BeanBasicTutorial(titles.get(i), isRead,i);
            tutorialList.add(advanceTutorial);
        }
        // The adapter gets tutorialList itself, not a copy, so it shows every title until the
        // first search.
        adapter = new AdvanceAdapter(tutorialList);
        rvAdvance.setAdapter(adapter);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater=getMenuInflater();
        inflater.inflate(R.menu.basic,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        //implement your search
        int id = item.getItemId();
        // The back arrow set in onCreate arrives as the home item and closes the screen; the call
        // still falls through to super below.
        if (id == android.R.id.home) {
            finish();
        }

        if(item.getItemId()==R.id.menu_search){
            // The cast needs the search item's action view to be a SearchView; the listener is
            // attached only once that item is selected.
            final SearchView searchView = (SearchView) item.getActionView();
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    filter(newText);
                    return true;
                }
            });

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Lowercases the query and keeps each title whose lowercased, trimmed text contains it. For
     * example, "EV" becomes "ev" and matches "Events". An empty query matches every title and so
     * restores the full list. Only the title is trimmed, so a query with a trailing space matches
     * only titles that contain that space.
     */
    private void filter (String text){
        ArrayList<BeanBasicTutorial> filterdNames = new ArrayList<>();

        //looping through existing elements
        text=text.toLowerCase();
        for (BeanBasicTutorial s : tutorialList)  {            //if the existing elements contains the search input
            if (s.getTitle().toLowerCase().trim().contains(text)) {                //adding the element to filtered list
                filterdNames.add(s);
            }
        }
        //calling a method of the adapter class and sending the filtered list
        adapter.filterList(filterdNames);
    }

    /**
     * Binds BeanBasicTutorial rows to list_item views; filterList replaces its list as a whole
     * rather than editing it.
     */
    public class AdvanceAdapter extends RecyclerView.Adapter<AdvanceAdapter.ViewHolder> {
        private List<BeanBasicTutorial> list = new ArrayList<>();
        public AdvanceAdapter(List<BeanBasicTutorial> list) {
            this.list = list;
        }
        @Override
        public AdvanceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
            return new AdvanceAdapter.ViewHolder(v);
        }

        public void filterList(List<BeanBasicTutorial> filterdNames) {
            this.list = filterdNames;
            // Redraws all rows at once, so no per-item animation runs.
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(final AdvanceAdapter.ViewHolder holder, final int position) {
            final BeanBasicTutorial tutorial = list.get(position);
            // The stored index, not the adapter position, drives the storage key and the extra;
            // after a search the row at position 0 may carry index 5.
            final int index = tutorial.getPosition();
            holder.txtTitle.setText(tutorial.getTitle());
            // Row numbers follow the shown order, so in a filtered list they differ from the
            // stored index.
            holder.txtNum.setText(String.valueOf(position + 1));
            holder.image_Done.setImageResource(R.drawable.done);
            // Both branches set visibility because holders are reused; otherwise a recycled row
            // could keep another row's check.
            if(tutorial.isReaded())
                holder.image_Done.setVisibility(View.VISIBLE);
            else
                holder.image_Done.setVisibility(View.INVISIBLE);
            holder.mview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only the first tap changes the count and storage; later taps just open the
                    // tutorial.
                    if(!tutorial.isReaded()) {
                        totalRead++;
                        tutorial.setReaded(true);
                        storage.write(getResources().getString(R.string.advance_tutorial_isread_key)+"_"+index,true);
                        // The total is saved under its own key after each new read.
                        storage.write(getResources().getString(R.string.advance_tutorial_totalread_key),totalRead);
                        // Shows the check at once, without a rebind.
                        holder.image_Done.setVisibility(View.VISIBLE);
                        // "type" is 2 here; Basic sends 1 in the same extra.
                        Advance.this.startActivity(new Intent(Advance.this, Tutorial.class).putExtra("uri", index).putExtra("type",2));
                    }
                    else{
                        Advance.this.startActivity(new Intent(Advance.this, Tutorial.class).putExtra("uri", index).putExtra("type",2));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the current list, which is the filtered one after a search.
            return list.size();
        }

        /**
         * Caches the three child views of a row so binding skips repeated lookups.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            View mview;
            TextView txtTitle,txtNum;
            ImageView image_Done;
            public ViewHolder(View itemView) {
                super(itemView);
                mview = itemView;
                txtTitle = itemView.findViewById(R.id.txtTitle);
                image_Done = itemView.findViewById(R.id.image_done);
                txtNum=itemView.findViewById(R.id.txtNum);
            }
        }
    }
}
