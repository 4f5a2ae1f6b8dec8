package inspirational.morning.wishesmaker.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import inspirational.morning.wishesmaker.R;
import inspirational.morning.wishesmaker.model.ApiResponseModel;
import inspirational.morning.wishesmaker.model.QuotesListResponse;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Utils {

    public static final String TEMP_FILE_NAME = "tempBackgroung.jpg";
    public static final String TEMP_FILE_NAME2 = "tempBackgroung2.png";

    public static String appFontText = "fonts/6.ttf";
    public static String appFontTitle = "fonts/7.ttf";

    public static Uri selectedImageUri;
    public static Uri selectedImageUri2;

    public static boolean isPathSelected;

    public static ArrayList<String> imagesUri = new ArrayList<>();

    public static ArrayList<String> packArr = null;
    public static boolean packageisLoad = false;
    public static boolean ismoreaspect = false;

    public static int width;
    public static int height;
    public static int StickerOpaProgsVal = 0;
    public static float StickerOpacity = 0.90f;

    public static Bitmap tempbitmap = null;
    public static Bitmap textDragableIcon;
    public static Bitmap textDeleteIcon;
    public static Bitmap bmp = null;

    public static int left = 0;
    public static int top = 0;
    public static float rotation = 0f;

    public static String string1 = "Happy";
    public static String string2 = "Love";
    public static String string3 = "Awesome";
    public static String string4 = "Birthday";
    public static String string5 = "Anniversary";

    public static String quotetxt = "";

    //crop away the transparent border around the bitmap content
    public static Bitmap trimTransparent(Bitmap bmp) {
        int imgHeight = bmp.getHeight();
        int imgWidth = bmp.getWidth();

        int smallX = -1;
        int largeX = 0;
        int smallY = -1;
        int largeY = 0;
        for (int i = 0; i < imgWidth; ++i) {
            for (int j = 0; j < imgHeight; ++j) {
                if (bmp.getPixel(i, j) != 0) {
                    smallX = i;
                    break;
                }
            }
            if (smallX != -1) break;
        }
        for (int i = imgWidth - 1; i >= 0; --i) {
            for (int j = 0; j < imgHeight; ++j) {
                if (bmp.getPixel(i, j) != 0) {
                    largeX = i;
                    break;
                }
            }
            if (largeX != 0) break;
        }

        for (int i = 0; i < imgHeight; ++i) {
            for (int j = 0; j < imgWidth; ++j) {
                if (bmp.getPixel(j, i) != 0) {
                    smallY = i;
                    break;
                }
            }
            if (smallY != -1) break;
        }
        for (int i = imgHeight - 1; i >= 0; --i) {
            for (int j = 0; j < imgWidth; ++j) {
                if (bmp.getPixel(j, i) != 0) {
                    largeY = i;
                    break;
                }
            }
            if (largeY != 0) break;
        }

        // The bounds are inclusive. An image with no such pixel leaves smallX and smallY at -1,
        // which createBitmap rejects.
        return Bitmap.createBitmap(bmp, smallX, smallY, largeX - smallX + 1, largeY - smallY + 1);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {

        // If the drawable is already a BitmapDrawable, return its bitmap directly
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            // Returns the drawable's own bitmap, not a copy, so changes to the result show in the
            // drawable.
            if (bitmapDrawable.getBitmap() != null) return bitmapDrawable.getBitmap();
        }

        // Create a new bitmap with the appropriate dimensions
        Bitmap bitmap;
        // Drawables with no intrinsic size, such as plain colors, report -1, and createBitmap
        // rejects sizes below 1.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            // If the drawable has no intrinsic width or height, create a 1x1 bitmap
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }

        // Draw the drawable onto the new bitmap
        Canvas canvas = new Canvas(bitmap);
        // The drawable's bounds are changed to fill the new bitmap, and they stay changed after
        // this returns.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    //scrape the image listing page in the background
    public static void fetchApiData(String scrapeUrl, ApiResponseListener apiResponseListener) {
        // A new single-thread executor is made on every call and shut down once its task ends. The
        // result is posted back through a main-looper handler, so the listener always runs on the
        // UI thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        StringBuilder responseBuilder = new StringBuilder();
        executor.execute(() -> scrapeApiPage(scrapeUrl, responseBuilder, handler, apiResponseListener));
        executor.shutdown();
    }

    //download the quotes file in the background
    public static void fetchQuotes(QuotesResponseListener quotesResponseListener) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        // A one-element array so the background lambda can fill in the text that the main-thread
        // delivery step reads.
        String[] quotes = {""};
        executor.execute(() -> downloadQuotes(quotes, handler, quotesResponseListener));
        executor.shutdown();
    }

    //scale the bitmap so that its longer side equals the given size
    public static Bitmap scaleBitmap(Bitmap bm, int size) {
        int finalHeight;
        int finalWidth;
        // f is width over height. For example, 800x400 with size=200 gives f=2, so the result is
        // 200x100. For 400x800, f=0.5, so the result is 100x200. Because of the int cast, a very
        // thin image can round to 0 on one side, which createScaledBitmap rejects.
        float f = (float) bm.getWidth() / bm.getHeight();
        if (f > 1.0f) {
            finalHeight = (int) (size / f);
            finalWidth = size;
        } else {
            finalHeight = size;
            finalWidth = (int) (size * f);
        }
        return Bitmap.createScaledBitmap(bm, finalWidth, finalHeight, true);
    }

    //hide keyboard
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    //check for internet connection
    public static boolean checkInternetConnection(Context context, NoInternetType noInternetType, AlertButtonListener alertButtonListener) {
        if (isNetworkAvailable(context)) {
            return true;
        } else {
            switch (noInternetType) {
                case Dialog:
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("No Internet connection")
                            .setMessage("Please turn on internet connection to continue")
                            .setPositiveButton("Try Again", (dialogInterface, i) -> handleTryAgain(alertButtonListener, dialogInterface, i))
                            .setNegativeButton("Close", (dialogInterface, i) -> handleClose(alertButtonListener, dialogInterface, i));
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    break;
                case Toast:
                    Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show();
                    break;
                case None:
                default:
                    break;
            }
            return false;
        }
    }

    /**
     * The listener is called before the dialog is dismissed, while in handleClose the dialog is
     * dismissed first.
     */
    private static void handleTryAgain(AlertButtonListener alertButtonListener, DialogInterface dialogInterface, int index) {
        alertButtonListener.onRetry();
        dialogInterface.dismiss();
    }

    private static void handleClose(AlertButtonListener alertButtonListener, DialogInterface dialogInterface, int index) {
        dialogInterface.dismiss();
        alertButtonListener.onCancel();
    }

    //network available
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Even if connected, the network may still have no working internet access.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    private static void deliverApiResponse(StringBuilder responseBuilder, ApiResponseListener apiResponseListener) {
        // An empty builder means the scrape failed, which is reported as a failure.
        if (!responseBuilder.toString().isEmpty()) {
            try {
                Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<ApiResponseModel>>() {
                }.getType();
                ArrayList<ApiResponseModel> recommendedList = gson.fromJson(responseBuilder.toString(), listType);//String to List
                // Drops the first parsed entry. A list that parses to empty makes this throw,
                // which is reported as a failure.
                recommendedList.remove(0);
                apiResponseListener.onSuccess(recommendedList);
                Log.i("MyTag", "getDataFromApi: " + responseBuilder);
            } catch (Exception e) {
                e.printStackTrace();
                apiResponseListener.onFailure();
            }
        } else {
            apiResponseListener.onFailure();
        }
    }

    /**
     * Every td row is read at indexes 1 through 4, so a row with fewer cells throws. That ends the
     * whole scrape and leaves the builder empty, which is delivered as a failure. Rows of only th
     * cells are skipped. Delivery is always posted, even after an error.
     */
    private static void scrapeApiPage(String scrapeUrl, StringBuilder responseBuilder, Handler handler, ApiResponseListener apiResponseListener) {
        try {
            Document doc = Jsoup.connect(scrapeUrl).get();
            JSONArray jsonArray;
            JSONObject eachObject;
            String name, dateModified, size, description;
            jsonArray = new JSONArray();
            Elements allElements = doc.body().select("table");
            for (Element eachTbody : allElements) {
                Elements tbodyElements = eachTbody.select("tr");
                for (Element tbodyElement : tbodyElements) {
                    Elements rowElements = tbodyElement.select("td");
                    if (!rowElements.isEmpty()) {
                        name = rowElements.get(1).text();
                        dateModified = rowElements.get(2).text();
                        size = rowElements.get(3).text();
                        description = rowElements.get(4).text();
                        eachObject = new JSONObject();
                        eachObject.put("Name", name);
                        eachObject.put("Title", stripExtension(name));
                        // Assumes scrapeUrl ends with a separator, because the name is joined to
                        // it directly.
                        eachObject.put("ImageUrl", scrapeUrl + name);
                        eachObject.put("Last modified", dateModified);
                        eachObject.put("Size", size);
                        eachObject.put("Description", description);
                        jsonArray.put(eachObject);
                    }
                }
            }
            responseBuilder.append(jsonArray);
        } catch (Exception e) {
            Log.d("MyTag", e.toString());
        } finally {
            handler.post(() -> deliverApiResponse(responseBuilder, apiResponseListener));
        }
    }

    private static void deliverQuotes(String[] quotesString, QuotesResponseListener quotesResponseListener) {
        // If the download fails or returns nothing, onFailure is called.
        if (quotesString[0] != null && !quotesString[0].isEmpty()) {
            Gson gson = new Gson();
            Type resultType = new TypeToken<QuotesListResponse>() {
            }.getType();
            QuotesListResponse quotesListFile;
            try {
                quotesListFile = gson.fromJson(quotesString[0], resultType);
            } catch (JsonParseException e) {
                // Text that is not the quotes JSON is reported as a failure.
                quotesResponseListener.onFailure();
                return;
            }
            quotesResponseListener.onSuccess(quotesListFile);
            Log.d("QuotesList", "quotesResponseListener " + quotesListFile);
        } else {
            quotesResponseListener.onFailure();
            Log.d("QuotesList", "onFailed");
        }
    }

    /**
     * Lines are trimmed and joined with no separator. Only the connect timeout is set, so a
     * stalled read can block this thread with no limit. If an error occurs partway, the text read
     * so far is still passed on. The reader and the connection are closed either way.
     */
    private static void downloadQuotes(String[] quotes, Handler handler, QuotesResponseListener quotesResponseListener) {
        try {
            URL url = new URL("http://testapp.example/inspirational/socialmediaquotes.txt");
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setConnectTimeout(60000);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    quotes[0] = quotes[0] + line.trim();
                }
            } finally {
                urlConnection.disconnect();
            }
        } catch (Exception e) {
            Log.d("CategoriesName", e.toString());
        } finally {
            handler.post(() -> deliverQuotes(quotes, quotesResponseListener));
        }
    }

    /**
     * Returns the text before the last dot, for example "a.b.jpg" becomes "a.b". A null input, or
     * a name with no dot, returns "" rather than the name.
     */
    public static String stripExtension(String str) {
        // Handle null case specially.
        if (str == null) {
            return "";
        } else {
            boolean contain = str.contains(".");
            if (contain) {
                // Return the string up to the last dot.
                int pos = str.lastIndexOf(".");
                return str.substring(0, pos);
            } else {
                return "";
            }
        }
    }

    public interface ApiResponseListener {
        void onSuccess(ArrayList<ApiResponseModel> apiResponseModelArrayList);

        void onFailure();
    }

    public interface QuotesResponseListener {
        void onSuccess(QuotesListResponse quotesListFile);

        void onFailure();
    }

    public interface AlertButtonListener {
        void onRetry();

        void onCancel();
    }

    public enum NoInternetType {
        Dialog, Toast, None
    }

}
