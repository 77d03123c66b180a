/*
 * Downloads an RSS feed off the main thread and shows its items in a pull-to-refresh list. A
 * LoadNews task starts in onCreate and again on every swipe. In doInBackground it fills six
 * parallel lists with one entry per feed item. Back on the main thread it hands them to a new
 * NewsAdapter, hides the progress bar and stops the refresh spinner. The shared error flag is
 * cleared before each load and set by any exception, and extractLinks pulls the image address out
 * of each description.
 */
package com.zentero;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zentero.adapter.NewsAdapter;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NewsFragment extends Fragment {
    private ProgressBar newsPb;
    private RecyclerView newsList;
    private SwipeRefreshLayout newsRefreshList;
    /**
     * Written on the background thread and read in onPostExecute; each task clears it in
     * onPreExecute.
     */
    private boolean error;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The task starts before onCreateView inflates the views, and onPostExecute relies on the
        // view fields being set by the time it runs.
        new LoadNews().execute();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_fragment, container, false);
        newsPb = view.findViewById(R.id.news_pb);
        newsList = view.findViewById(R.id.news_list);

        // set layoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        newsList.setLayoutManager(layoutManager);

        newsRefreshList = view.findViewById(R.id.news_refresh_list);
        newsRefreshList.setOnRefreshListener(() -> {
            new LoadNews().execute();
        });
        return view;
    }

    /**
     * Each task owns its own lists, so a refresh builds from empty instead of appending; index i
     * in every list refers to the same feed item.
     */
    private class LoadNews extends AsyncTask<Void, Void, Void> {
        /**
         * Filled with the title text, so id and title hold equal values.
         */
        ArrayList<String> id = new ArrayList<>();
        ArrayList<String> title = new ArrayList<>();
        ArrayList<String> link = new ArrayList<>();
        ArrayList<String> desc = new ArrayList<>();
        ArrayList<String> date = new ArrayList<>();
        ArrayList<String> image = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            error = false;
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                // A "news.feed" system property, when set, replaces the default feed address.
                String rssFeed = System.getProperty("news.feed", "https://in.news.yahoo.com/rss/national");

                URL url = new URL(rssFeed);

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                int responseCode = conn.getResponseCode();
                // Any other status skips parsing without setting error, so the list is shown empty
                // and no toast appears.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                    DocumentBuilder db = dbf.newDocumentBuilder();

                    Document doc = db.parse(conn.getInputStream()); // parsing the RSS XML
                    // normalize merges adjacent text nodes, so the first child of each tag holds
                    // the tag's whole text.
                    doc.getDocumentElement().normalize();

                    NodeList nodeList = doc.getElementsByTagName("item");
                    for (int i = 0; i < nodeList.getLength(); i++) {
                        Node node = nodeList.item(i);
                        // For each item element, the value comes from the first text node under
                        // the first title, link, description and pubDate tag.
                        if (node.getNodeType() == Node.ELEMENT_NODE) {
                            Element element = (Element) node;
                            NodeList titleList = element.getElementsByTagName("title");
                            NodeList linkList = element.getElementsByTagName("link");
                            NodeList descList = element.getElementsByTagName("description");
                            NodeList dateList = element.getElementsByTagName("pubDate");
                            id.add(titleList.item(0).getChildNodes().item(0).getNodeValue());
                            title.add(titleList.item(0).getChildNodes().item(0).getNodeValue());
                            link.add(linkList.item(0).getChildNodes().item(0).getNodeValue());
                            desc.add(descList.item(0).getChildNodes().item(0).getNodeValue());
                            date.add(dateList.item(0).getChildNodes().item(0).getNodeValue());
                            String[] links = extractLinks(descList.item(0).getChildNodes().item(0).getNodeValue()); //extracting image url from html content
                            // An item with no image address gets "" so the image list stays
                            // aligned with the other five.
                            if (links.length == 0) {
                                image.add("");
                            } else {
                                image.add(links[0]);
                            }
                        }
                    }
                }
                conn.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
                error = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            newsRefreshList.setRefreshing(false);
            newsPb.setVisibility(View.GONE);
            newsList.setVisibility(View.VISIBLE);

            // A new adapter replaces the previous one on every load.
            NewsAdapter listAdapter = new NewsAdapter(getActivity(), id, title, link, desc, date, image);
            newsList.setAdapter(listAdapter);
            if (error) {
                Toast.makeText(getActivity(), "Sorry! Error!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Scans the text with Android's web-URL pattern and keeps, in order, only matches that contain
     * .png, .jpg or .jpeg anywhere; a description holding one address ending in .jpg and one plain
     * page address yields a one-element array with the .jpg address. Text with no such match
     * yields an empty array.
     */
    private String[] extractLinks(String text) {
        List<String> links = new ArrayList<>();
        Matcher m = Patterns.WEB_URL.matcher(text);
        while (m.find()) {
            String url = m.group();
            if (url.contains(".png") || url.contains(".jpg") || url.contains(".jpeg")) links.add(url);
        }

        return links.toArray(new String[links.size()]);
    }
}
