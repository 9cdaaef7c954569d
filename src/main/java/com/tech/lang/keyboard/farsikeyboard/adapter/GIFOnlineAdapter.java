/*
 * Lists sticker categories that can be downloaded, one StickerModel per row. Each row loads its
 * preview PNG from the server with Ion and shows a numbered, capitalised name and a sticker count.
 * Its download button forwards the row position to StickerDownloadActivity.act, which must be set
 * before a button is pressed. The constructor precomputes square tile sizes from the screen width
 * and a landscape size from the keyboard height.
 */
package com.tech.lang.keyboard.farsikeyboard.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.koushikdutta.ion.Ion;
import com.tech.lang.keyboard.farsikeyboard.FarsiUtils;
import com.tech.lang.keyboard.farsikeyboard.R;
import com.tech.lang.keyboard.farsikeyboard.StickerDownloadActivity;

import java.util.ArrayList;

public class GIFOnlineAdapter extends BaseAdapter {

    RelativeLayout bg;

    ArrayList<StickerModel> iconarr = null;
    Context mContext = null;
    int items = 0;
    String parent = FarsiUtils.appDataPath;

    private LayoutInflater infalter;
    ImageView icon;

    public GIFOnlineAdapter(Context context, ArrayList<StickerModel> icons, int items) {
        mContext = context;
        iconarr = icons;
        this.items = items;
        infalter = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // These display metrics describe the default display in pixels.
        display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);
		// Each tile is a third of the width minus a margin that grows by tier. For example, 1440
		// gives 455, 1080 gives 340, 720 gives 225, and 320 gives 101, since 320/3 rounds down to
		// 106.
		if(displayMetrics.widthPixels > 720){
			if (displayMetrics.widthPixels > 1080) {
				paramsPortrait = new LinearLayout.LayoutParams((displayMetrics.widthPixels / 3)-25,
						  (displayMetrics.widthPixels /3)-25);
			} else {
				paramsPortrait = new LinearLayout.LayoutParams((displayMetrics.widthPixels / 3)-20,
						  (displayMetrics.widthPixels /3)-20);
			}
			
		}else if(displayMetrics.widthPixels > 320){
			paramsPortrait = new LinearLayout.LayoutParams((displayMetrics.widthPixels / 3)-15,
					  (displayMetrics.widthPixels /3)-15);
			
		}else{
			paramsPortrait = new LinearLayout.LayoutParams((displayMetrics.widthPixels / 3)-5,
					  (displayMetrics.widthPixels /3)-5);
		}
		// The landscape width is half the keyboard_height dimension in pixels, and its height is a
		// quarter of the display width.
		float keyboardHeight = mContext.getResources().getDimension(R.dimen.keyboard_height);
		paramsLand = new LinearLayout.LayoutParams((int)(keyboardHeight/2),
				 display.getWidth()/4);
						
    }
    /**
     * These fields are declared after the constructor but are assigned inside it.
     */
    Display display;
    LinearLayout.LayoutParams paramsPortrait;
    LinearLayout.LayoutParams paramsLand;
    public int getCount() {
        return iconarr.size();
    }

    /**
     * The item is the model's path string, which also serves as the category name and the server
     * folder.
     */
    public String getItem(int position) {
        return iconarr.get(position).path;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
    	View v = convertView;
        ViewHolder holder;
        if (v == null) {
        	
            holder = new ViewHolder();

            v = infalter.inflate(R.layout.gif_item_online, null);
           
            holder.categoryName =  (TextView) v.findViewById(R.id.categoryName);
            holder.noOfSticker =  (TextView) v.findViewById(R.id.totalSticker);
            holder.downloadbtn =  (ImageButton) v.findViewById(R.id.download);
           
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        // The preview view is looked up on every bind and kept in a shared field that each row
        // overwrites.
        icon = (ImageView) v.findViewById(R.id.imageView1);
        StickerModel model = iconarr.get(position);
     
	    // Ion loads asynchronously from downloadPath + "/" + package + "/" + path + "/" + path +
	    // ".png" into this row's image view.
	    Ion.with(mContext)
	    .load(mContext.getResources().getString(R.string.downloadPath)+"/"+mContext.getPackageName()+"/"+model.path+"/"+model.path+".png")
	    .intoImageView(icon);
        // Only the first character is upper-cased, so path "love" at position 0 shows "1.Love". An
        // empty path throws here.
        String name = model.path.substring(0,1).toUpperCase()+model.path.substring(1, model.path.length());
    	holder.categoryName.setText((position+1)+"."+name);
    	// For example, a total of 12 shows "12 Sticker".
    	holder.noOfSticker.setText(model.total+" Sticker");
       // The click listener is replaced on every bind, so a recycled row reports its current
       // position.
       holder.downloadbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				StickerDownloadActivity.act.onItemClick(position);
				
			}
		});
        // Even rows get the striped drawable and odd rows are set to transparent. Both branches
        // assign a background, so recycled rows never keep the wrong one.
        if (position % 2 == 0) {
            v.setBackgroundResource(R.drawable.list_patti);
        } else {
        	v.setBackgroundColor(Color.TRANSPARENT);
            // change color
        }
        return v;
    }

    class ViewHolder {
        ImageView icon;
        ImageButton downloadbtn;
        TextView categoryName;
        TextView noOfSticker;

    }

    public int getResId(String resName, Class<?> c) {
        int id = mContext.getResources().getIdentifier(resName, "drawable",
                mContext.getPackageName());
        return id;
    }


    /**
	 * This method is used to set the selected item
	 * 
	 * @param posi
	 */
	public void setSelected(int posi,boolean action) {
		// The flag is stored on the model at that index, and the list is refreshed; an index out
		// of range throws.
		iconarr.get(posi).isSelected = action;
		notifyDataSetChanged();
	}
    
}
