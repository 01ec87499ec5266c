/*
 * Feeds an AdapterView with image folders, one row each showing the folder's cover, name and image
 * count. A single selected position is tracked and marked with a check icon. Changing that
 * position or the folder list triggers a redraw through notifyDataSetChanged. The folder list is
 * never null, so getCount and getFolder can index it directly.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtelin.imagepicker.R;

import java.util.ArrayList;
import java.util.List;

public class FolderListAdapter extends BaseAdapter{

    private Activity mActivity;
    private List<Folder> folders;
    private int imageSize;//每个item显示文件夹封面的大小
    private int selectedPosition = 0;//选中的位置

    private ImagePicker imageLoader;
    private LayoutInflater mInflater;

    public FolderListAdapter(Activity activity, List<Folder> folders) {
        mActivity = activity;
        // A null or empty argument is replaced by a fresh list, so later size() and clear() calls
        // never hit null.
        if (folders!=null && folders.size()>0) {
            this.folders = folders;
        } else {
            this.folders = new ArrayList<>();
        }
        imageLoader = ImagePicker.getInstance();
        // The screen width is used for both sides of the requested cover size.
        imageSize = ScreenUtils.getScreenWidth(mActivity);
        mInflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setFolders(List<Folder> folders) {
        if (folders != null && folders.size()>0) {
            this.folders = folders;
        } else {
            // A null or empty argument empties the held list in place instead of swapping it.
            this.folders.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public Object getItem(int i) {
        return getFolder(i);
    }

    public Folder getFolder(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Rows are recycled. A new view gets a ViewHolder, which its constructor stores as the
        // view's tag, and a reused view gets the holder back from that tag.
        if (view==null) {
            view = mInflater.inflate(R.layout.item_folder_list, viewGroup, false);
            holder = new ViewHolder(view);
        } else {
            holder = (ViewHolder)view.getTag();
        }
        Folder folder = getFolder(position);
        holder.name.setText(folder.name);
        holder.count.setText(mActivity.getString(R.string.folder_image_count,
                folder.images.size()));
        imageLoader.getImageLoader().load(mActivity, folder.cover.path, holder.cover, imageSize, imageSize);
        if (selectedPosition == position) {
            holder.check.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the check icon's layout space, so selected and unselected rows take
            // the same room.
            holder.check.setVisibility(View.INVISIBLE);
        }
        // The last row hides its divider. With 3 folders, position 2 gets GONE, and positions 0
        // and 1 get VISIBLE.
        if(position == getCount()-1){
            holder.divider.setVisibility(View.GONE);
        }else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        return view;
    }

    public void setSelectedPosition(int position) {
        // Setting the same position again does nothing, which avoids a needless redraw.
        if (selectedPosition!=position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    class ViewHolder {
        public ImageView cover;
        public TextView name;
        public TextView count;
        public ImageView check;
        public View divider;

        public ViewHolder(View view) {
            cover = (ImageView) view.findViewById(R.id.iv_cover);
            name = (TextView) view.findViewById(R.id.tv_folder_name);
            count = (TextView) view.findViewById(R.id.tv_image_count);
            check = (ImageView) view.findViewById(R.id.iv_folder_check);
            divider = view.findViewById(R.id.fl_divider);
            view.setTag(this);
        }
    }

}
