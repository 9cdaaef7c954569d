/*
 * Settings tab for key sound, where a checkbox turns sound on or off and a seek bar sets its
 * volume. Both controls start from static FarsiUtils fields. On change they write back to those
 * fields and to the static preferences editor held by KeyboardSettingActivityGreen, which must
 * exist before any listener fires.
 */
package com.taltarex.tabs;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tech.lang.keyboard.farsikeyboard.FarsiUtils;
import com.tech.lang.keyboard.farsikeyboard.KeyboardSettingActivityGreen;
import com.tech.lang.keyboard.farsikeyboard.R;

public class SoundTab extends Fragment {

	CheckBox soundOnOffchk;
	SeekBar soundVolume;
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.sound_tab_green, container, false);
		findViews(view);
		ApplyFonts(view);
		return view;
	}
	private void ApplyFonts(View v){

		Typeface tWSBlackDigitsBold = Typeface.createFromAsset(getActivity().getAssets(), "heavy.otf");
		Typeface tWNBookSet = Typeface.createFromAsset(getActivity().getAssets(), "book.otf");
		TextView tv13 = (TextView) v.findViewById(R.id.simpletext13);
		tv13.setTypeface(tWNBookSet);
	}
	// ..................Here sets the views........................
	private void findViews(View view) {

		soundOnOffchk = (CheckBox) view.findViewById(R.id.checkBox4);
		// The checked state is set before the listener is attached, so showing the tab never
		// writes preferences.
		if (FarsiUtils.isSoundOn) {
			soundOnOffchk.setChecked(true);
		} else {
			soundOnOffchk.setChecked(false);
		}

		soundOnOffchk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				// Stored under soundEnable and committed synchronously, and the static flag is
				// updated as well so readers of FarsiUtils see the change at once.
				KeyboardSettingActivityGreen.edit.putBoolean("soundEnable",isChecked);
				KeyboardSettingActivityGreen.edit.commit();
				FarsiUtils.isSoundOn = isChecked;
			}
		});

		soundVolume = (SeekBar) view.findViewById(R.id.seekBar1);
		// Range 0 to 100, restored from the saved FarsiUtils.progress before the listener is
		// attached so the restore writes nothing.
		soundVolume.setMax(100);
		soundVolume.setProgress(FarsiUtils.progress);
		soundVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Settings are saved only when the user releases the thumb, and positions passed
				// during the drag are ignored.
				FarsiUtils.progress = soundVolume.getProgress();
				// Dividing by 100f keeps the fraction a float, so progress 75 gives volume 0.75
				// where integer division would give 0.
				float volume = FarsiUtils.progress / 100f;
				FarsiUtils.mFxVolume = volume;
				KeyboardSettingActivityGreen.edit.putInt("progress",FarsiUtils.progress);
				KeyboardSettingActivityGreen.edit.putFloat("soundLevel", volume);
				// apply writes in the background while commit blocks until written, and the flag
				// picks between them.
				if (FarsiUtils.isUpHoneycomb) {
					KeyboardSettingActivityGreen.edit.apply();
				} else {
					KeyboardSettingActivityGreen.edit.commit();
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
			}
		});

	}

}
