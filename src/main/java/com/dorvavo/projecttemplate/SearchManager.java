/*
 * Singleton that owns the ordered list of search targets, kept as a serialized ArrayList in the
 * file at KEY.SEARCH_LIST_PATH. On construction, the stored list is merged with the built-in
 * defaults from createSearchData. The merge adds and removes entries once for each app version
 * name, which is tracked by a tinyDB flag keyed by that name, and otherwise only refreshes names
 * and icons. saveList writes the current list back.
 */
package com.dorvavo.projecttemplate;

import com.dorvavo.enums.KEY;
import com.dorvavo.model.AmazonSearch;
import com.dorvavo.model.AndroidSearch;
import com.dorvavo.model.BingSearch;
import com.dorvavo.model.EbaySearch;
import com.dorvavo.model.FacebookSearch;
import com.dorvavo.model.GoogleImageSearch;
import com.dorvavo.model.GoogleSearch;
import com.dorvavo.model.GoogleTranslateSearch;
import com.dorvavo.model.IMDBSearch;
import com.dorvavo.model.NetFlixSearch;
import com.dorvavo.model.RedditSearch;
import com.dorvavo.model.Search;
import com.dorvavo.model.TwitterSearch;
import com.dorvavo.model.WikipediaSearch;
import com.dorvavo.model.YahooSearch;
import com.dorvavo.model.YoutubeSearch;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class SearchManager {
    /**
     * Created eagerly when the class loads, so CoreApplication and its tinyDB must already exist
     * by then.
     */
    private static final SearchManager ourInstance = new SearchManager();

    public static SearchManager getInstance() {
        return ourInstance;
    }

    public ArrayList<Search> mSearchList;

    private SearchManager() {

        // False on the first run of each new version name, which triggers the full merge below.
        boolean isInited = CoreApplication.getInstance().tinyDB.getBoolean(CoreApplication.getInstance().getVersionName());

        // Any read or deserialization failure leaves the list null, so the defaults are used.
        try (FileInputStream fis = new FileInputStream(KEY.SEARCH_LIST_PATH)) {
            ObjectInputStream ois = new ObjectInputStream(fis);
            mSearchList = (ArrayList) ois.readObject();
        } catch (FileNotFoundException e) {
            mSearchList = null;
            e.printStackTrace();
        } catch (IOException e) {
            mSearchList = null;
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            mSearchList = null;
            e.printStackTrace();
        }

        ArrayList<Search> newSearch = createSearchData();
        // A missing or empty list is replaced by the defaults, which are not saved here.
        if (mSearchList == null || mSearchList.size() == 0) {
            mSearchList = newSearch;
        } else {
            // Keeps the user's order: missing defaults are appended, then entries with no matching
            // default id are dropped. Example: stored ids A,B,X and defaults A,B,C give A,B,X,C,
            // then A,B,C.
            if (!isInited) {

                for (Search search : newSearch) {
                    if (!existsInList(search)) {
                        mSearchList.add(search);
                    }
                }

                // Remove redundant
                removeRedundantItem(newSearch);
                updateIcon(newSearch);
                CoreApplication.getInstance().tinyDB.putBoolean(CoreApplication.getInstance().getVersionName(), true);
                saveList();
            } else {
                // On later runs of the same version, only names and icons are copied from the
                // defaults.
                updateIcon(newSearch);
            }

        }
    }

    /**
     * Matches by getId and copies from the first match; entries with no match keep their old icon
     * and name.
     */
    private void updateIcon(ArrayList<Search> newItems) {
        for (Search oldItem : mSearchList) {
            for (Search newItem : newItems) {
                if (oldItem.getId() == newItem.getId()) {
                    oldItem.setIcon(newItem.getIcon());
                    oldItem.setName(newItem.getName());
                    break;
                }
            }
        }
    }

    private boolean existsInList(Search searchForCheck) {
        for (Search search : mSearchList) {
            if (search.getId() == searchForCheck.getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Collects the entries first and removes them afterwards, because removing from mSearchList
     * while iterating over it would throw ConcurrentModificationException.
     */
    private void removeRedundantItem(ArrayList<Search> newList) {
        if (newList == null) return;
        ArrayList<Search> redundantItems = new ArrayList<>();
        for (Search oldItem : mSearchList) {
            boolean exists = false;
            for (Search newItem : newList) {
                if (oldItem.getId() == newItem.getId()) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                redundantItems.add(oldItem);
            }
        }

        for (Search removeItem : redundantItems) {
            mSearchList.remove(removeItem);
        }
    }

    /**
     * The add order below, not the construction order above, sets the default order of the 15
     * entries.
     */
    private ArrayList<Search> createSearchData() {
        ArrayList<Search> list = new ArrayList<>();

        Search googleSearch = new GoogleSearch(R.drawable.ic_goole_search, "Google");
        Search amazonSearch = new AmazonSearch(R.drawable.ic_amazon, "Amazon");
        Search androidSearch = new AndroidSearch(R.drawable.ic_system, "Other App");
        Search bingSearch = new BingSearch(R.drawable.ic_bing, "Bing");
        Search ebaySearch = new EbaySearch(R.drawable.ic_ebay, "Ebay");
        Search facebookSearch = new FacebookSearch(R.drawable.ic_facebook, "Facebook");
        Search gImageSearch = new GoogleImageSearch(R.drawable.ic_images, "Google Image");
        Search gTranSearch = new GoogleTranslateSearch(R.drawable.ic_translate, "Google Translate");
        Search imdbSearch = new IMDBSearch(R.drawable.ic_imdb, "IMDB");
        Search netFlixSearch = new NetFlixSearch(R.drawable.ic_netflix, "Netflix");
        Search redditSearch = new RedditSearch(R.drawable.ic_reddit, "Reddit");
        Search twitterSearch = new TwitterSearch(R.drawable.ic_twitter, "Twitter");
        Search wikipediaSearch = new WikipediaSearch(R.drawable.ic_wikipedia, "Wikipedia");
        Search yahooSearch = new YahooSearch(R.drawable.ic_yahoo, "Yahoo!");
        Search youtubeSearch = new YoutubeSearch(R.drawable.ic_youtube, "Youtube");

        list.add(amazonSearch);
        list.add(androidSearch);
        list.add(bingSearch);
        list.add(ebaySearch);
        list.add(facebookSearch);
        list.add(googleSearch);
        list.add(gImageSearch);
        list.add(gTranSearch);
        list.add(imdbSearch);
        list.add(netFlixSearch);
        list.add(redditSearch);
        list.add(twitterSearch);
        list.add(wikipediaSearch);
        list.add(yahooSearch);
        list.add(youtubeSearch);
        return list;
    }

    /**
     * Overwrites the file with the whole list; failures are only printed.
     */
    public void saveList() {
        try (FileOutputStream fos = new FileOutputStream(KEY.SEARCH_LIST_PATH)) {
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(mSearchList);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
