// Stands in for the kankan wheel library's kankan.wheel.widget.OnWheelChangedListener (no registry serves it).
package kankan.wheel.widget;

public interface OnWheelChangedListener {

	/** Called when the wheel's current item changes from oldValue to newValue. */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
