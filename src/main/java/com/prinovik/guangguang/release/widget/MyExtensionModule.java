/*
 * Supplies the extra plugins for the chat input of the messaging extension. The image plugin is
 * always added. A location plugin is added only when the location client class can be loaded. The
 * library's internal plugins are added for group, discussion and private conversations.
 */
package com.prinovik.guangguang.release.widget;

import android.widget.EditText;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.RongExtension;
import io.rong.imkit.manager.InternalModuleManager;
import io.rong.imkit.plugin.DefaultLocationPlugin;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class MyExtensionModule extends DefaultExtensionModule {

    private EditText mEditText;

    @Override
    public void onAttachedToExtension(RongExtension extension) {
        super.onAttachedToExtension(extension);
        mEditText = extension.getInputEditText();
    }


    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> pluginModules = new ArrayList<>();
        pluginModules.add(new ImagePlugin());
        try {
            // Class.forName throws rather than returning null when the class is absent. The catch
            // then leaves the list without a location plugin.
            Class clazz = Class.forName("com.amap.api.netlocation.AMapNetworkLocationClient");
            if (clazz != null) {
                pluginModules.add(new DefaultLocationPlugin());
            }

        } catch (Exception e) {

        }
        // Other conversation types get only the image plugin and possibly the location plugin. A
        // null type throws at the first equals.
        if (conversationType.equals(Conversation.ConversationType.GROUP) || conversationType.equals(Conversation.ConversationType.DISCUSSION)
                || conversationType.equals(Conversation.ConversationType.PRIVATE)) {
            pluginModules.addAll(InternalModuleManager.getInstance().getInternalPlugins(conversationType));
        }
        return pluginModules;
    }
}
