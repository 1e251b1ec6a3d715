/*
 * Lists the basic tutorial titles from a string-array resource, lets the user narrow them by
 * search, and tracks which have been opened. onCreate builds one BeanBasicTutorial per title, with
 * its read flag loaded from DataStorage under the basic "is read" key plus "_" and its index, and
 * it tallies totalRead. The search listener feeds each query change to filter, which passes
 * BasicAdapter a sublist holding the same bean objects. On a row tap the adapter saves a
 * first-time read and the new total, then starts Tutorial with the bean's index and type 1.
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

public class Basic extends AppCompatActivity {
    /**
     * Holds every title; searches always start from here, so clearing the query brings back all
     * rows.
     */
    private List<BeanBasicTutorial> tutorialList = new ArrayList<>();  //Keep contents of List
    private BasicAdapter adapter;
    /**
     * Read count: set from storage at start, incremented on each first tap, then saved under the
     * basic total-read key.
     */
    int totalRead;
    DataStorage storage;
    Toolbar tbBasicTutorial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic);
        RecyclerView rvBasic = findViewById(R.id.rvBasicTutorial);
        // Built with the application context, where Advance passes the activity.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        rvBasic.setLayoutManager(layoutManager);
        rvBasic.setItemAnimator(new DefaultItemAnimator());
        rvBasic.addItemDecoration(new DividerItemDecoration(Basic.this, DividerItemDecoration.VERTICAL));
        tbBasicTutorial=findViewById(R.id.tbBasicTutorial);
        Basic.this.setSupportActionBar(tbBasicTutorial);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        // Array order fixes each title's index, which both the storage key and the "uri" extra
        // depend on.
        ArrayList<String> titles = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.basic_tutorial)));
        storage=new DataStorage(getApplicationContext(),getResources().getString(R.string.data_storage_file));
        totalRead=0;
        for (int i = 0; i < titles.size(); i++) {
            boolean isRead=false;
            // Index 2, for example, yields the key text followed by "_2"; the click handler writes
            // the same form.
            String key = getResources().getString(R.string.basic_tutorial_isread_key) + "_" + i;
            isRead = (boolean) storage.Read(key,DataStorage.TYPE_BOOLEAN);

            if(isRead==true){
                totalRead++;
            }
            // Keeps index i with the title so filtered rows still map to the right stored flag and
            // tutorial.
            BeanBasicTutorial basicTutorial = new BeanBasicTutorial(titles.get(i), isRead,i);
            tutorialList.add(basicTutorial);
        }
        // The adapter starts with this very list, so it shows every title until a search replaces
        // it.
        adapter = new BasicAdapter(tutorialList);
        rvBasic.setAdapter(adapter);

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
        // Home is the back arrow set above; finish closes the screen, and the call continues to
        // super.
        if (id == android.R.id.home) {
            finish();
        }
        if(item.getItemId()==R.id.menu_search){
            // The selected search item's action view must be a SearchView for this cast; typing
            // then filters on each change.
            final SearchView searchView = (SearchView) item.getActionView();
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    filter(newText);
                    // Returns false after filtering, where Advance and Concept return true for the
                    // same event.
                    return false;
                }
            });


        }


        return super.onOptionsItemSelected(item);
    }
    /**
     * Lowercases the query and keeps titles whose lowercased, trimmed text contains it. "Mod"
     * becomes "mod" and matches "Modules". An empty query keeps all titles.
     */
    private void filter (String text){
        ArrayList<BeanBasicTutorial> filterdNames = new ArrayList<>();

        //looping through existing elements
        text=text.toLowerCase();
        for (BeanBasicTutorial s : tutorialList) {            //if the existing elements contains the search input
            if (s.getTitle().toLowerCase().trim().contains(text)) {                //adding the element to filtered list
                filterdNames.add(s);
            }
        }
            //calling a method of the adapter class and sending the filtered list
            adapter.filterList(filterdNames);
    }
    /**
     * Adapter whose list points at either the full list or the latest filtered sublist.
     */
    public class BasicAdapter extends RecyclerView.Adapter<BasicAdapter.ViewHolder> {
        private List<BeanBasicTutorial> tutorialList = new ArrayList<>();
        public BasicAdapter(List<BeanBasicTutorial> tutorialList) {
            this.tutorialList = tutorialList;
        }

        public void filterList(List<BeanBasicTutorial> filterdNames) {
            this.tutorialList = filterdNames;
            // Rebinds every visible row after the list reference is swapped.
            notifyDataSetChanged();
        }

        @Override
        public BasicAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
            BasicAdapter.ViewHolder vh = new BasicAdapter.ViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(final BasicAdapter.ViewHolder holder, final int position) {
            final BeanBasicTutorial tutorial = tutorialList.get(position);
            // Uses the bean's stored index rather than the row position, so a search that moves
            // index 4 to the top still opens and marks tutorial 4.
            final int index=tutorial.getPosition();
            holder.txtTitle.setText(tutorial.getTitle());
            holder.txtNum.setText(String.valueOf(position+1));
            holder.image_Done.setImageResource(R.drawable.done);
            // Visibility is set in both cases since reused holders may carry a previous row's
            // state.
            if(tutorial.isReaded())
            holder.image_Done.setVisibility(View.VISIBLE);
            else
                holder.image_Done.setVisibility(View.INVISIBLE);
            holder.mview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A first tap marks the tutorial, saves its flag and the new total, and shows
                    // the check; any tap opens Tutorial.
                    if(!tutorial.isReaded()) {
                        totalRead++;
                        tutorial.setReaded(true);
                        storage.write(getResources().getString(R.string.basic_tutorial_isread_key)+"_"+index,true);
                        storage.write(getResources().getString(R.string.basic_tutorial_totalread_key),totalRead);
                        holder.image_Done.setVisibility(View.VISIBLE);
                        // Passes type 1 with the index; Advance sends 2 in the same extra.
                        Basic.this.startActivity(new Intent(Basic.this, Tutorial.class).putExtra("uri", index).putExtra("type",1));
                    }
                    else{
                        Basic.this.startActivity(new Intent(Basic.this, Tutorial.class).putExtra("uri", index).putExtra("type",1));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Size of the list currently bound, which is the filtered one after a search.
            return tutorialList.size();
        }

        /**
         * Keeps the row view and its title, number and check views for reuse.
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
                txtNum = itemView.findViewById(R.id.txtNum);

            }
        }
    }
}
