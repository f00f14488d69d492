/*
 * Callback interface that receives one SelectInfo value per call.
 */
package app.select;

import com.quavidex.api.data.model.SelectInfo;

public interface SelectInfoListener {

    void onSelectInfo(SelectInfo data);
}
