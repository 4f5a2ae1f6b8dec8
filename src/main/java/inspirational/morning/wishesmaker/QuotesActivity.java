/*
 * Shows a vertical list of quote texts and hands back the one the user taps. Quotes come from
 * Utils.fetchQuotes and are kept in static lists. Once those lists hold quotes, later launches
 * build the QuotesTextAdapter from them without using the network. A blocking progress dialog
 * covers the fetch and is dismissed on failure or after the list is built. A tap on a quote card
 * stores its text in Utils.quotetxt, sets RESULT_OK and closes the screen.
 */
package inspirational.morning.wishesmaker;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import inspirational.morning.wishesmaker.adapter.QuotesTextAdapter;
import inspirational.morning.wishesmaker.adapter.RecyclerViewItemClickListener;
import inspirational.morning.wishesmaker.ads.AdsUtils;
import inspirational.morning.wishesmaker.model.QuotesListResponse;
import inspirational.morning.wishesmaker.utils.Utils;
import inspirational.morning.wishesmaker.utils.Wishesmodel;

import java.util.ArrayList;
import java.util.List;

public class QuotesActivity extends AppCompatActivity implements RecyclerViewItemClickListener {
    /**
     * These four lists are static, so they outlive this activity and are shared by every instance.
     * QuotesImgList, QuotesListClick and QuotesisClicked are filled together and must stay the
     * same length, because the adapter reads them by the same index.
     */
    public static List<Boolean> QuotesListClick = new ArrayList<>();
    public static List<Boolean> QuotesisClicked = new ArrayList<>();
    public static List<Wishesmodel> QuotesImgList = new ArrayList<>();
    /**
     * Emptied together with the other lists on a successful fetch; no code here adds to it.
     */
    public static List<String> Imagelist = new ArrayList<>();
    /**
     * Progress dialog for the fetch; loadQuotes treats a non-null value as a dialog already up.
     */
    private ProgressDialog pd;
    private RecyclerView recycler_Quotes;
    private QuotesTextAdapter quotesAdapter;
    private ImageView Back_Iv;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_quote_editor);

        AdsUtils.loadInterstitial(QuotesActivity.this);
        AdsUtils.loadBanner(QuotesActivity.this,findViewById(R.id.adlayout));
        TextView ToolBarTextTv = findViewById(R.id.ToolBarTextTv);
        Typeface type = ResourcesCompat.getFont(getApplicationContext(), R.font.robotoregular);
        ToolBarTextTv.setTypeface(type);
        initViews();
        initBackButton();
        // Without a network, loadQuotes is not called at all, so even quotes already held in the
        // static lists are not shown on this launch.
        if (Utils.isNetworkAvailable(QuotesActivity.this)) {
            loadQuotes("sample");
        } else {
            Toast.makeText(QuotesActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }




    }
    private void initViews() {
        Back_Iv = findViewById(R.id.iv_quote_back);
        recycler_Quotes = findViewById(R.id.recycler_quote);
        // Vertical, not reversed: the first quote is at the top.
        recycler_Quotes.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }
    private void loadQuotes(String category) {
        try {
            // Cached path: the static lists from an earlier fetch are reused as they are,
            // including the flag values they hold.
            if (QuotesImgList.size() > 0) {
                quotesAdapter = new QuotesTextAdapter(this, QuotesImgList, QuotesListClick, QuotesisClicked);
                quotesAdapter.setOnItemClickListener(this);
                recycler_Quotes.setAdapter(quotesAdapter);
            } else {
                // If a dialog is already up, this call only dismisses it and loads nothing. A
                // fetch begins only when pd is null.
                if (pd != null) {
                    pd.dismiss();
                    pd = null;
                } else {
                    pd = new ProgressDialog(QuotesActivity.this);
                    // Neither the back key nor a tap outside closes the dialog, so the screen
                    // stays blocked until a callback dismisses it.
                    pd.setCancelable(false);
                    pd.setCanceledOnTouchOutside(false);
                    pd.setMessage("please wait!!");
                    pd.show();
                    pd.setProgress(0);

                    // The fetch starts only when this check returns true. Both listener callbacks
                    // of the check do nothing.
                    if(Utils.checkInternetConnection(QuotesActivity.this, Utils.NoInternetType.Toast, new Utils.AlertButtonListener() {
                        @Override
                        public void onRetry() {
                        }

                        @Override
                        public void onCancel() {
                        }


                    })){
                        // pd was set just above and stays on screen until the fetch answers.
                        if (pd == null) {
                            pd = new ProgressDialog(QuotesActivity.this);
                            pd.setCancelable(false);
                            pd.setCanceledOnTouchOutside(false);
                            pd.setMessage("please wait!!");
                            pd.show();
                            pd.setProgress(0);
                        }

                        // These callbacks update views and show Toasts, which Android allows only
                        // on the main thread.
                        Utils.fetchQuotes(new Utils.QuotesResponseListener() {
                            @Override
                            public void onFailure() {
                                if (pd != null) {
                                    pd.dismiss();
                                    pd = null;
                                }
                                // The static lists are left unchanged. If they are still empty,
                                // the next launch tries the fetch again.
                                Toast.makeText(QuotesActivity.this, "Could not load the quotes", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess(QuotesListResponse quotesListResponse) {
                                if(quotesListResponse != null) {
                                    // All four lists are cleared before refilling, so the three
                                    // lists the adapter reads by index start from the same length.
                                    QuotesImgList.clear();
                                    Imagelist.clear();
                                    QuotesListClick.clear();
                                    QuotesisClicked.clear();
                                    try {
                                        for (int i = 0; i < quotesListResponse.getData().size(); i++) {
                                            // For three quotes, the ids are walpaper0, walpaper1
                                            // and walpaper2. The quote text fills both text
                                            // arguments and the last argument is false, while each
                                            // flag list gets one true per quote.
                                            Wishesmodel wishesmodel = new Wishesmodel("walpaper" + i, quotesListResponse.getData().get(i).getQuotes(), quotesListResponse.getData().get(i).getQuotes(), false);
                                            QuotesImgList.add(wishesmodel);
                                            QuotesListClick.add(true);
                                            QuotesisClicked.add(true);
                                        }
                                        // A new adapter is built over the same static lists that
                                        // were just refilled.
                                        quotesAdapter = new QuotesTextAdapter(QuotesActivity.this, QuotesImgList, QuotesListClick, QuotesisClicked);
                                        quotesAdapter.setOnItemClickListener(QuotesActivity.this);
                                        recycler_Quotes.setAdapter(quotesAdapter);
                                        if(pd != null) {
                                            pd.dismiss();
                                            pd = null;
                                        }
                                    }catch (Exception e) {
                                        e.printStackTrace();
                                        if(pd != null) {
                                            pd.dismiss();
                                        }
                                    }
                                }

                            }
                        });


                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void initBackButton() {
        Back_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * The chosen text is handed back through the static Utils.quotetxt, and setResult carries no
     * Intent, so the caller must read that field after seeing RESULT_OK.
     */
    @Override
    public void onItemClick2(int position, View view, String quotetxt, boolean isColor) {
        // Only taps on the quote card select a quote. Taps on other views are ignored.
        if (view.getId() == R.id.card_view) {
            setResult(RESULT_OK);
            Utils.quotetxt = quotetxt;
            finish();

        }
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
    @Override
    protected void onStop() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    /**
     * Keep-screen-on is added here and cleared in onPause, onStop and onDestroy, so it holds only
     * while this activity is resumed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
