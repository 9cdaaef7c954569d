/*
 * Builds a grid of emoji that are rendered as text, taken from Nature.DATA regardless of the icon
 * list given to the constructor. Each cell is a recycled emoji_item view whose text is set to the
 * emoji at its position. When a finger lifts from a cell, the position is forwarded to one of the
 * static FarsiKeypad.ims click handlers, chosen by the items code. FarsiKeypad.ims must therefore
 * be set before any cell is touched.
 */
package com.tech.lang.keyboard.farsikeyboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tech.lang.keyboard.farsikeyboard.FarsiKeypad;
import com.tech.lang.keyboard.farsikeyboard.R;
import com.vanniktech.emoji.emoji.Emoji;
import com.vanniktech.emoji.emoji.Nature;

import java.util.ArrayList;

public class FarsiEmojiAdapter extends BaseAdapter {

    RelativeLayout bg;

    ArrayList<String> iconarr = null;
    Context mContext = null;
    /**
     * The items code chooses the handler: 0 clickevent, 1 clickeventfl, 2 clickeventfg, 3
     * clickeventcar and 4 clickeventsymbol. Any other value makes touches do nothing.
     */
    int items = 0;

    private LayoutInflater infalter;
    ImageView icon;

    public FarsiEmojiAdapter(Context context, ArrayList<String> icons, int items) {
        mContext = context;
        iconarr = icons;
        this.items = items;
        infalter = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The count comes from Nature.DATA, so the list passed to the constructor does not change how
     * many cells appear.
     */
    public int getCount() {
        return Nature.DATA.length;
    }

    public Object getItem(int position) {
        return Nature.DATA[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
    	View v = convertView;
        ViewHolder holder;
        // The holder is only created and attached as a tag; the text view is looked up again on
        // every bind.
        if (v == null) {
        	
            holder = new ViewHolder();

            v = infalter.inflate(R.layout.emoji_item, null);
           
            v.setTag(holder);
        } else {
        	
            holder = (ViewHolder) v.getTag();
        }
    
        // Each bind creates a fresh 120 by 120 pixel layout for the emoji text.
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(120, 120);
    	TextView icon = (TextView) v.findViewById(R.id.emoji_icon);
    	final Emoji emoji = Nature.DATA[position];
    	icon.setText(emoji.getEmoji());
    	icon.setLayoutParams(params);
       
        // The touch listener is replaced on every bind, so a recycled view dispatches the position
        // it currently shows.
        v.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_UP triggers a handler. Returning true for every event consumes the
                // whole gesture, so the cell handles no separate click.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                   
                    if (items == 0) {
                        FarsiKeypad.ims.clickevent(position);
                    } else if (items == 1) {
                        FarsiKeypad.ims.clickeventfl(position);
                    } else if (items == 2) {
                        FarsiKeypad.ims.clickeventfg(position);
                    } else if (items == 3) {
                        FarsiKeypad.ims.clickeventcar(position);
                    } else if (items == 4) {
                        FarsiKeypad.ims.clickeventsymbol(position);
                    }
                    
                }
                return true;
            }
        });
        return v;
    }

    class ViewHolder {
        RelativeLayout bg;
        ImageView icon;

    }

    /**
     * The drawable is looked up by name in the app's own package; getIdentifier returns 0 when no
     * such resource exists.
     */
    public int getResId(String resName, Class<?> c) {
        int id = mContext.getResources().getIdentifier(resName, "drawable",
                mContext.getPackageName());
        return id;
    }
}
