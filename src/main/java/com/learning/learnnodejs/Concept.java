/*
 * Lists topic titles from a string-array resource with the same searchable list as the tutorial
 * screens, but each tap opens a web page instead of a Tutorial screen. onCreate wraps every title,
 * with its array index, in a BeanBasicTutorial marked unread, and no read state is loaded or
 * saved. The search listener sends each query change to filter, which gives ConceptAdapter a
 * sublist of the same beans. On a tap the adapter picks the page by the bean's index and starts a
 * view intent for that address, so the title array order must match the order of the switch cases.
 */
package com.learning.learnnodejs;

import android.content.Intent;
import android.net.Uri;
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

public class Concept extends AppCompatActivity {

    /**
     * The full list of topics; filter always starts from it, so the original order and indices
     * survive any search.
     */
    private List<BeanBasicTutorial> tutorialList = new ArrayList<>();  //Keep contents of List
    private ConceptAdapter adapter;
    int totalRead;
    DataStorage storage;
    Toolbar tbConcept;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_concept);
        RecyclerView rvConcept = findViewById(R.id.rvConcept);
        // The layout manager gets the application context, as in Basic.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager( getApplicationContext());
        rvConcept.setLayoutManager(layoutManager);
        rvConcept.setItemAnimator(new DefaultItemAnimator());
        rvConcept.addItemDecoration(new DividerItemDecoration(Concept.this, DividerItemDecoration.VERTICAL));
        tbConcept=findViewById(R.id.tbConcept);
        Concept.this.setSupportActionBar(tbConcept);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        // Title order here must follow the page order in the click switch, since each title's
        // array index picks its page.
        ArrayList<String> titles = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.concept)));
        totalRead=0;
        for (int i = 0; i < titles.size(); i++) {
            // Every entry starts unread and nothing reads storage, so no row ever shows a check.
            BeanBasicTutorial basicTutorial = new BeanBasicTutorial(titles.get(i), false,i);
            tutorialList.add(basicTutorial);
        }
        // The adapter holds tutorialList itself until the first search replaces it.
        adapter = new ConceptAdapter(tutorialList);
        rvConcept.setAdapter(adapter);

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
        // The home item is the back arrow from onCreate; finish closes the screen before super
        // runs.
        if (id == android.R.id.home) {
            finish();
        }

        if(item.getItemId()==R.id.menu_search){
            // Casting needs the search item's action view to be a SearchView; its listener is
            // attached only after that item is selected.
            final SearchView searchView = (SearchView) item.getActionView();
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }
                @Override
                public boolean onQueryTextChange(String newText) {
                    filter(newText);
                    // Returning true marks each text change as handled after the list is filtered.
                    return true;
                }
            });

        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Lowercases the query and keeps topics whose lowercased, trimmed title contains it. "API"
     * becomes "api" and matches a title such as "Create API". An empty query keeps every topic.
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
     * Adapter that shows titles and row numbers only and turns a tap into a page view.
     */
    public class ConceptAdapter extends RecyclerView.Adapter<ConceptAdapter.ViewHolder> {
        private List<BeanBasicTutorial> tutorialList = new ArrayList<>();
        public ConceptAdapter(List<BeanBasicTutorial> tutorialList) {
            this.tutorialList = tutorialList;
        }

        public void filterList(List<BeanBasicTutorial> filterdNames) {
            this.tutorialList = filterdNames;
            // Swapping the reference and calling notifyDataSetChanged redraws every row.
            notifyDataSetChanged();
        }

        @Override
        public ConceptAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
            ConceptAdapter.ViewHolder vh = new ConceptAdapter.ViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(final ConceptAdapter.ViewHolder holder, final int position) {
            final BeanBasicTutorial tutorial = tutorialList.get(position);
            // The bean's stored index, not the row position, chooses the page. After a search, the
            // row at position 0 may carry index 4, and tapping it opens case 4.
            final int index=tutorial.getPosition();
            holder.txtTitle.setText(tutorial.getTitle());
            holder.txtNum.setText(String.valueOf(position+1));
            // The check is hidden on every bind, because these topics have no read state.
            holder.image_Done.setVisibility(View.INVISIBLE);
            holder.mview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Indices 0 to 9 each open their own address through a view intent, which
                    // hands it to whatever app handles such links. Any other index, for example a
                    // title added at index 10, takes the default branch and opens the same address
                    // as case 8.
                    switch (index) {
                        case 0:
                            Concept.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://jsonworld.com/demo/integrate-card-connect-payment-with-nodejs")));
                            break;
                        case 1:
                            Concept.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://jsonworld.com/demo/video-streaming-with-nodejs")));
                            break;
                        case 2:
                            Concept.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://jsonworld.com/demo/payment-with-stripe-in-nodejs-appliation-example-and-tutorial")));
                            break;
                        case 3:
                            Concept.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://jsonworld.com/demo/start-creating-api-in-nodejs-with-mongodb-using-express-framework")));
                            break;
                        case 4:
                            Concept.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://jsonworld.com/demo/how-to-resize-image-in-nodejs")));
                            break;
                        case 5:
                            Concept.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://jsonworld.com/demo/login-with-facebook-in-nodejs-express-application")));
                            break;
                        case 6:
                            Concept.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://jsonworld.com/demo/github-authentication-using-nodejs")));
                            break;
                        case 7:
                            Concept.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://jsonworld.com/demo/excel-to-json-in-nodejs")));
                            break;
                        case 8:
                            Concept.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://strapi.io/demo")));
                            break;
                        case 9:
                            Concept.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://github.com/strapi/strapi")));
                            break;
                        default:
                            Concept.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://strapi.io/demo")));
                            break;

                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the bound list, so after a search this is the number of matches.
            return tutorialList.size();
        }

        /**
         * Holds the row view and its title, number and check views; the check is looked up even
         * though this screen always hides it.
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
