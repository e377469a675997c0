/*
 * Builds a date picker from three wheels. The year wheel runs from FIRST_YEAR to the current year,
 * and the month wheel is fixed. updateDays rebuilds the day wheel whenever the year or month wheel
 * changes, so the day count always fits the picked month. onCreate fills the wheels and sets them
 * to today. OK then joins the current entries of the three arrays, which updateDays keeps in step
 * with the wheels.
 */
package com.pelmetor.jiuniantongchuang.investfragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.pelmetor.jiuniantongchuang.R;

import java.util.Calendar;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * Lets the user pick a date on year, month and day wheels, starting at today. OK returns it under
 * "time" as "yyyy-MM-dd" with result code 102. Cancel closes without a result.
 */
public class SelectTimeActivity extends Activity implements View.OnClickListener, OnWheelChangedListener {
	/**
	 * Year index i on the wheel stands for FIRST_YEAR + i; both updateDays and the OK handler rely
	 * on that mapping.
	 */
	private static final int FIRST_YEAR = 1990;
	private WheelView yearWheel, monthWheel, dayWheel;
	private Button okBtn, cancleBtn;
	private String[] years;
	/**
	 * Month index 0 to 11 matches Calendar.MONTH, which is also 0-based.
	 */
	private String[] months = new String[]{"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
	private String[] days;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_errand_add_time_activity);
		yearWheel = (WheelView) findViewById(R.id.add_cooling_measure_year_wheelview);
		monthWheel = (WheelView) findViewById(R.id.add_cooling_measure_month_wheelview);
		dayWheel = (WheelView) findViewById(R.id.add_cooling_measure_day_wheelview);
		okBtn = (Button) findViewById(R.id.btn_ok);
		cancleBtn = (Button) findViewById(R.id.btn_cancle);
		okBtn.setOnClickListener(this);
		cancleBtn.setOnClickListener(this);

		Calendar today = Calendar.getInstance();
		// One entry per year up to the current one. If the current year is FIRST_YEAR + 35, the
		// array has 36 entries and the last index is today's year.
		years = new String[today.get(Calendar.YEAR) - FIRST_YEAR + 1];
		for (int i = 0; i < years.length; i++) {
			years[i] = String.valueOf(FIRST_YEAR + i);
		}
		yearWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, years));
		monthWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, months));
		yearWheel.setVisibleItems(5);
		monthWheel.setVisibleItems(5);
		dayWheel.setVisibleItems(5);
		// The last index is the current year.
		yearWheel.setCurrentItem(years.length - 1);
		monthWheel.setCurrentItem(today.get(Calendar.MONTH));
		// Must run before the day is set, because it creates the day wheel's adapter for the
		// current month.
		updateDays();
		// DAY_OF_MONTH is 1-based while wheel indexes are 0-based, so the 15th becomes index 14.
		dayWheel.setCurrentItem(today.get(Calendar.DAY_OF_MONTH) - 1);
		// The listeners are added after the initial positioning, so the setup above runs without
		// them; the day wheel needs no listener of its own.
		yearWheel.addChangingListener(this);
		monthWheel.addChangingListener(this);
	}

	/** Fills the day wheel with the days of the picked month, keeping the day where it still exists. */
	private void updateDays() {
		Calendar month = Calendar.getInstance();
		// The first of the month is used so that setting the date cannot spill into the next
		// month.
		month.set(FIRST_YEAR + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
		// getActualMaximum gives 28 to 31 for that month and year; month index 1 gives 29 in a
		// leap year and 28 otherwise.
		days = new String[month.getActualMaximum(Calendar.DAY_OF_MONTH)];
		for (int i = 0; i < days.length; i++) {
			days[i] = String.format("%02d", i + 1);
		}
		dayWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, days));
		// Clamps the selection. Example: the 31st (index 30) picked, then a 30-day month chosen,
		// moves the day wheel to index 29.
		if (dayWheel.getCurrentItem() >= days.length) {
			dayWheel.setCurrentItem(days.length - 1);
		}
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		updateDays();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			Intent intent = new Intent();
			// Month and day strings are already zero-padded, so the result is always in the form
			// yyyy-MM-dd.
			intent.putExtra("time", years[yearWheel.getCurrentItem()] + "-" + months[monthWheel.getCurrentItem()]
					+ "-" + days[dayWheel.getCurrentItem()]);
			setResult(102, intent);
			finish();
			break;
		case R.id.btn_cancle:
			finish();
			break;
		default:
			break;
		}
	}
}
