package app.ui.callback;

import com.pelvevan.model.AlarmModel;

/**
 * A callback method.
 */
public interface AlarmChangeListener {
    /**
     * isDifficultySelected tells whether a difficulty was picked with this change.
     */
    void onAlarmChanged(AlarmModel newAlarm, boolean isDifficultySelected);

}
