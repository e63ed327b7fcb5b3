// Stand-in for the RongCloud IM kit, which no registry here serves: the input bar under a conversation (an EditText and a send button), id R.id.rc_extension
// of the app. Each registered module is attached to it.
package io.rong.imkit;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class RongExtension extends LinearLayout {
    private final EditText input;

    public RongExtension(Context context, View.OnClickListener onSend) {
        super(context);
        setId(getResources().getIdentifier("rc_extension", "id", context.getPackageName()));
        input = new EditText(context);
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(onSend);
        addView(send);
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            module.onAttachedToExtension(this);
        }
    }

    public EditText getInputEditText() {
        return input;
    }
}
