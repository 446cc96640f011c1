package app.ui.callback;

import com.pelvevan.model.AlarmModel;

/**
 * A callback method.
 */
public interface AlarmChangeListener {
    /**
     * isChecked is the alarm's new on or off state.
     */
    void onAlarmChanged(AlarmModel newAlarm, boolean isChecked);

}
