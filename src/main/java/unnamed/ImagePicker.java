/*
 * A process-wide singleton that holds the image picker settings (single or multi mode, selection
 * limit, crop options, output size, focus frame size and crop shape) together with the loaded
 * folder list, the current folder index and the selected media items. Screens set the folders and
 * the current position before they read getCurrentImages. They change the selection through
 * updateSelection, which updates the shared list first and then notifies each registered
 * OnImageChangeListener. Static helpers start the system gallery picker, build timestamped file
 * names and ask the media scanner to index a file. The camera helper also records the photo's
 * target file for getCameraFile. clear resets the folders, listeners, selection and folder index
 * but keeps every setting.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.valtelin.imagepicker.view.CropImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ImagePicker {

    public final static String TAG = ImagePicker.class.getSimpleName();

    /**
     * Created lazily by getInstance and shared by every caller, so settings set on one screen are
     * seen by all others.
     */
    private static ImagePicker instance;

    private boolean multiMode = true;//图片选择模式
    private int selectLimit = 9;     //最大选择图片数量
    private boolean crop = true;         //裁剪
    private boolean showCamera = true;   //显示相机
    private boolean freeCrop = false;   //自由裁剪
    private int outputX = 800;        //裁剪保存宽度
    private int outputY = 800;        //裁剪保存高度
    private int focusWidth = 280;       //焦点框的宽度
    private int focusHeight = 280;      //焦点框的高度
    private CropImageView.CropStyle cropStyle = CropImageView.CropStyle.RECTANGLE; //裁剪框的形状

    private File cameraFile;
    private File cropCacheFolder;
    private ImageLoader imageLoader;//图片加载器

    /**
     * Created on the first addOnImageChangeListener call and set back to null by clear.
     */
    private List<ImagePicker.OnImageChangeListener> imageChangeListeners;
    /**
     * Null until setImageFolders is called; getCurrentImages indexes into it with
     * currentFolderPosition.
     */
    private List<Folder> imageFolders;                 //所有的图片文件夹
    /**
     * Never reassigned: clear and clearSelectedImages only empty it, so a list obtained from
     * getSelectedImages stays the live selection and sees later changes.
     */
    private ArrayList<MediaItem> selectedImages = new ArrayList<>();//选中的图片集合
    private int currentFolderPosition = 0; //当前被选中的文件夹位置


    /**
     * Private so that instances come only from getInstance; it installs ImageLoaderImpl as the
     * default loader, which setImageLoader can replace.
     */
    private ImagePicker() {
        //设置默认的图片加载器
        setImageLoader(new ImageLoaderImpl());
        // 默认显示相机
        setShowCamera(true);
    }

    /**
     * The picked image comes back to the activity's onActivityResult with the same requestCode; no
     * picker state is touched.
     */
    public static void pickImage(Activity activity, int requestCode) {
        Intent i = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        activity.startActivityForResult(i, requestCode);
    }

    /**
     * The outer check skips the lock once the instance exists; the inner check keeps two threads
     * that both passed the outer check from building two instances.
     */
    public static ImagePicker getInstance() {
        if (instance == null) {
            synchronized (ImagePicker.class) {
                if (instance == null) {
                    instance = new ImagePicker();
                }
            }
        }
        return instance;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    /**
     * 图片选择模式
     *
     * @param isMultiMode true 多选, false 单选 默认是多选
     */
    public void setMultiMode(boolean isMultiMode) {
        this.multiMode = isMultiMode;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    /**
     * 最大选择图片数量
     *
     * @param selectLimit 默认是9
     */
    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public boolean isCrop() {
        return crop;
    }

    /**
     * 是否裁剪
     */
    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    /**
     * 是否显示相机，默认显示
     */
    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public boolean isFreeCrop() {
        return freeCrop;
    }


    public int getOutputX() {
        return outputX;
    }

    /**
     * 设置裁剪保存宽度
     */
    public void setOutputX(int outPutX) {
        this.outputX = outPutX;
    }

    public int getOutputY() {
        return outputY;
    }

    /**
     * 设置裁剪保存高度
     */
    public void setOutputY(int outPutY) {
        this.outputY = outPutY;
    }

    public int getFocusWidth() {
        return focusWidth;
    }

    /**
     * 设置焦点框宽度
     */
    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public int getFocusHeight() {
        return focusHeight;
    }

    /**
     * 设置焦点框高度
     */
    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    public File getCameraFile() {
        return cameraFile;
    }

    /**
     * The path is computed once from the first context and cached, so later contexts are ignored;
     * the directory itself is not created here.
     */
    public File getCropCacheFolder(Context context) {
        if (cropCacheFolder == null) {
            cropCacheFolder = new File(context.getCacheDir() + "/ImagePicker/cropTemp/");
        }
        return cropCacheFolder;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    /**
     * 设置图片加载器
     */
    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public CropImageView.CropStyle getCropStyle() {
        return cropStyle;
    }

    /**
     * 裁剪框形状
     */
    public void setCropStyle(CropImageView.CropStyle cropStyle) {
        this.cropStyle = cropStyle;
    }

    public void setImageFolders(List<Folder> imageFolders) {
        this.imageFolders = imageFolders;
    }

    public void setCurrentFolderPosition(int mCurrentSelectedImageSetPosition) {
        this.currentFolderPosition = mCurrentSelectedImageSetPosition;
    }

    /**
     * Needs setImageFolders first and a position within the folder list's range; it returns that
     * folder's own list rather than a copy.
     */
    public ArrayList<MediaItem> getCurrentImages() {
        return imageFolders.get(currentFolderPosition).images;
    }

    /**
     * 判断当前图片是否被选中
     *
     * @param item 条目信息
     */
    public boolean isSelected(MediaItem item) {
        return selectedImages.contains(item);
    }

    public int getSelectedCount() {
        // Returns 0 when the list is null.
        return selectedImages == null ? 0 : selectedImages.size();
    }

    public ArrayList<MediaItem> getSelectedImages() {
        return selectedImages;
    }

    /**
     * 清空图片选择集合
     */
    public void clearSelectedImages() {
        if (selectedImages != null) selectedImages.clear();
    }

    /**
     * 清空图片缓存数据
     */
    public void clear() {
        // Dropping the listeners to null lets the next addOnImageChangeListener start a fresh
        // list.
        if (imageChangeListeners != null) {
            imageChangeListeners.clear();
            imageChangeListeners = null;
        }
        if (imageFolders != null) {
            // The stored reference is the list passed to setImageFolders, so this also empties the
            // caller's list.
            imageFolders.clear();
            imageFolders = null;
        }
        if (selectedImages != null) {
            selectedImages.clear();
        }
        //当前文件夹位置重置
        currentFolderPosition = 0;
    }

    /**
     * 启动系统相机
     *
     * @param activity    必须是activity
     * @param requestCode 返回码
     */
    public void takePicture(Activity activity, int requestCode) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // cameraFile is only replaced, and the camera only started, when some activity can handle the
        // capture intent.
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            //创建图片文件存放的位置
            if (ScreenUtils.isSdcardAvailable()) {
                // With a card available the photo goes under DCIM/camera on external storage;
                // otherwise the data directory is used as the folder.
                cameraFile = new File(Environment.getExternalStorageDirectory(), "/DCIM/camera/");
            } else {
                cameraFile = Environment.getDataDirectory();
            }
            // The folder is replaced by a timestamped IMG_ file inside it, and createImageFile
            // creates the folder if it is missing; getCameraFile returns this path once the camera
            // result arrives.
            cameraFile = createImageFile(cameraFile, "IMG_", ".jpg");
            if (cameraFile != null) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));//将拍取的照片保存到指定URI
            }
            activity.startActivityForResult(takePictureIntent, requestCode);
        }
    }

    /**
     * 创建图片路径
     *
     * @param prefix 前缀名
     * @param suffix 后缀名
     */
    public static File createImageFile(File folder, String prefix, String suffix) {
        //自定义照片存放路径
        if (!folder.exists() || !folder.isDirectory()) {
            folder.mkdirs();//创建多级目录
        }
        // With prefix "IMG_" and suffix ".jpg", the name is IMG_ followed by the 8-digit date, an
        // underscore, the 6-digit time and .jpg, so two calls in the same second give the same
        // name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        String filename = prefix + dateFormat.format(new Date(System.currentTimeMillis())) + suffix;
        return new File(folder, filename);
    }

    /**
     * 通知系统媒体库更新图片
     *
     * @param context 上下文
     * @param file    要更新的文件
     */
    public static void notifyMediaScanner(Context context, File file) {
        // Asks the media scanner to index the file so that it shows up in the device's media
        // library.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    /**
     * No duplicate check: a listener added twice is called twice per change, and one
     * removeOnImageChangeListener call removes only one occurrence.
     */
    public void addOnImageChangeListener(OnImageChangeListener l) {
        if (imageChangeListeners == null) {
            imageChangeListeners = new ArrayList<OnImageChangeListener>();
        }
        imageChangeListeners.add(l);
    }

    public void removeOnImageChangeListener(OnImageChangeListener l) {
        if (imageChangeListeners != null) {
            imageChangeListeners.remove(l);
        }
    }

    /**
     * Always asks listeners to invalidate.
     */
    public void updateSelection(int position, MediaItem item, boolean isAdd) {
        updateSelectionAndNotify(position, item, isAdd, true);
    }

    /**
     * Adding appends without checking selectLimit or existing membership, and removing drops the
     * first equal item; listeners run only after the list has changed, so they read the new
     * selection.
     */
    public void updateSelectionAndNotify(int position, MediaItem item, boolean isAdd, boolean invalidate) {
        if (isAdd) {
            selectedImages.add(item);
        } else {
            selectedImages.remove(item);
        }

        dispatchSelectionChanged(position, item, isAdd, invalidate);
    }

    /**
     * Listeners are called in the order they were registered; position and invalidate are passed
     * through unchanged.
     */
    private void dispatchSelectionChanged(int position, MediaItem item, boolean isAdd, boolean invalidate) {
        if (imageChangeListeners != null) {
            for (OnImageChangeListener l : imageChangeListeners) {
                l.onSelectionChanged(position, item, isAdd, invalidate);
            }
        }
    }

    //被监听的图片改变回调
    public interface OnImageChangeListener {
        void onSelectionChanged(int position, MediaItem item, boolean isAdd, boolean invalidate);
    }

}
