/*
 * Downloads the city list for a function type, turns each city name into pinyin, groups cities
 * into buckets by their upper-case initial plus a "hot" bucket, and caches the result in
 * AppPreferences under that function type. fetchCities chains these steps in an Rx pipeline. The
 * first doOnNext sets up the shared pinyinFormat and then calls fillPinyin for each city. The
 * flatMap calls groupByInitial, and the last doOnNext writes the cache. queryCachedCities reads
 * the same cache back for a given function type, and fillPinyin relies on pinyinFormat having been
 * built just before its loop.
 */
package unnamed;

import android.text.TextUtils;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.main.api.CityService;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class CityRepository implements CityDataSource {

    /**
     * Shared with fillPinyin and needed there; it stays null until the first non-null list arrives
     * in fetchCities.
     */
    private HanyuPinyinOutputFormat pinyinFormat;

    @Override
    public void fetchCities(final int functype, Subscriber subscriber) {
        // An exception thrown in any step travels down the chain as an error and skips the later
        // steps, including the cache write.
        Observable obs = CityService.getCityApi().getCities(
                RequestHelper.buildRequest(31, new String[]{"functype", String.valueOf(functype)}))
                .doOnNext(new Action1<List<CityBean>>() {
                    @Override
                    public void call(List<CityBean> cityBeen) {
                        // A null list skips the pinyin work; groupByInitial then returns an empty
                        // map, which is still cached.
                        if (cityBeen != null) {
                            // Lower case, no tone marks and ü written as v, so readings are plain
                            // letters that fillPinyin can compare with shortname.
                            pinyinFormat = new HanyuPinyinOutputFormat();
                            pinyinFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
                            pinyinFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
                            pinyinFormat.setVCharType(HanyuPinyinVCharType.WITH_V);

                            for (CityBean cityBean : cityBeen) {
                                fillPinyin(cityBean);
                            }
                        }
                    }
                })// 为了对城市名称设置拼音
                .flatMap(new Func1<List<CityBean>, Observable<HashMap<String, List<CityBean>>>>() {
                    @Override
                    public Observable<HashMap<String, List<CityBean>>> call(List<CityBean> param) {
                        return groupCities(param);
                    }

                    public Observable<HashMap<String, List<CityBean>>> groupCities(List<CityBean> param) {
                        return Observable.just(groupByInitial(param));
                    }
                })
                .doOnNext(new Action1<HashMap<String, List<CityBean>>>() {
                    @Override
                    public void call(HashMap<String, List<CityBean>> data) {
                        cacheCities(data);
                    }

                    public void cacheCities(HashMap<String, List<CityBean>> data) {
                        // Replaces the cached map for this functype, which queryCachedCities later
                        // returns.
                        AppPreferences.getInstance(App.getContext()).saveCities(functype, data);
                    }
                });
        RequestHelper.subscribe(obs, subscriber);
    }

    @Override
    public void queryCachedCities(final int functype, Subscriber subscriber) {
        // Reads the cache when subscribed, emits it once and completes.
        Observable obs = Observable.create(new Observable.OnSubscribe<HashMap<String, List<CityBean>>>() {
            @Override
            public void call(Subscriber<? super HashMap<String, List<CityBean>>> subscriber) {
                subscriber.onNext(AppPreferences.getInstance(App.getContext()).getCities(functype));
                subscriber.onCompleted();
            }
        });
        RequestHelper.subscribe(obs, subscriber);
    }

    /**
     * 根据城市的 shortname 分组
     */
    private HashMap<String, List<CityBean>> groupByInitial(List<CityBean> cityBeans) {
        List<String> cityGroup = new ArrayList<>();
        HashMap<String, List<CityBean>> cities = new HashMap<>();

        // isHot 为 0 的城市另外归入 hot 组
        String GROUP_NAME_HOT = "hot";

        if (cityBeans != null) {
            for (CityBean cityBean : cityBeans) {
                // Cities with no shortname go into no bucket, not even hot.
                if(TextUtils.isEmpty(cityBean.shortname)){
                    continue;
                }
                if (!cityGroup.contains(cityBean.shortname)) {
                    cityGroup.add(cityBean.shortname);
                }

                // Keys are shortnames upper-cased by fillPinyin, so they cannot collide with the
                // lower-case hot key.
                if (cities.get(cityBean.shortname) == null) {
                    cities.put(cityBean.shortname, new ArrayList<CityBean>());
                }
                cities.get(cityBean.shortname).add(cityBean);

                // A hot city lands in two buckets: shortname "B" with isHot 0 gives {"B": [city],
                // "hot": [city]}.
                if (cityBean.isHot == 0) {
                    if (cities.get(GROUP_NAME_HOT) == null) {
                        cities.put(GROUP_NAME_HOT, new ArrayList<CityBean>());
                    }
                    cities.get(GROUP_NAME_HOT).add(cityBean);
                }
            }
        }
        return cities;
    }

    /**
     * 添加拼音字段
     */
    private void fillPinyin(CityBean cityBean) {
        if (!TextUtils.isEmpty(cityBean.shortname)) {
            cityBean.shortname = cityBean.shortname.toUpperCase();
        }
        cityBean.cityName = cityBean.cityName.replaceAll("\\s*", "");

        String cityName = cityBean.cityName;
        cityBean.setPinyin(cityName);

        String pinyinAll = "";
        String pinyinFirst = "";
        char curChar;// 当前的文字
        for (int i = 0; i < cityName.length(); i++) {
            curChar = cityName.charAt(i);
            // ASCII characters are copied unchanged to both strings; only multi-byte characters
            // are looked up.
            if (isMultiByte(String.valueOf(curChar))) {
                try {
                    String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(curChar, pinyinFormat);
                    // A character with no reading is kept as it is.
                    if (pinyinArray == null || pinyinArray.length == 0) {
                        pinyinAll += curChar;
                        pinyinFirst += curChar;
                        continue;
                    }

                    // The first reading is taken for any character after the first, for characters
                    // with one reading, and when there is no shortname to choose by.
                    if (i > 0 || pinyinArray.length == 1 || TextUtils.isEmpty(cityBean.shortname)) {
                        pinyinAll += pinyinArray[0];
                        pinyinFirst += pinyinArray[0].charAt(0);
                        continue;
                    }

                    // For a first character with several readings, the one whose initial matches
                    // shortname wins: shortname "C" with readings ["zhong", "chong"] yields
                    // "chong" and "c". A shortname longer than one letter never matches, so the
                    // first reading stays.
                    boolean founded = false;
                    for (int j = 0; j < pinyinArray.length; j++) {
                        String firstLetter = String.valueOf(pinyinArray[j].charAt(0)).toUpperCase();

                        if (firstLetter.equals(cityBean.shortname)) {
                            String pinyin = pinyinArray[j];
                            pinyinAll += pinyin;
                            pinyinFirst += pinyin.charAt(0);
                            founded = true;
                            break;
                        }
                    }

                    if (!founded) {
                        String pinyin = pinyinArray[0];
                        pinyinAll += pinyin;
                        pinyinFirst += pinyin.charAt(0);
                    }

                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    pinyinAll += curChar;
                    pinyinFirst += curChar;
                    e.printStackTrace();
                }
            } else {
                pinyinAll += curChar;
                pinyinFirst += curChar;
            }
        }
        cityBean.setPinyin(pinyinAll);
        cityBean.setPinyin(pinyinFirst);

        // A missing shortname comes from the first initial, upper-cased: "abc" gives "A", and an
        // empty name gives "#".
        if(TextUtils.isEmpty(cityBean.shortname)){
            cityBean.shortname = TextUtils.isEmpty(pinyinFirst) ? "#" : String.valueOf(pinyinFirst.charAt(0)).toUpperCase();
        }
    }

    /**
     * True when the first character needs more than one UTF-8 byte, that is, when it is not ASCII;
     * also true if UTF-8 is unsupported, since flag starts true.
     */
    private boolean isMultiByte(String str) {
        boolean flag = true;
        String letter = str.substring(0, 1);// 取第一个字符
        try {
            byte[] b = letter.getBytes("utf-8");
            if (b.length <= 1) {
                flag = false;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return flag;
    }

}
