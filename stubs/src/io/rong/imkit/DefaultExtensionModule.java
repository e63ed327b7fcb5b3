// Stand-in for the RongCloud IM kit, which no registry here serves: the kit's own input bar module.
// The stand-in's input bar shows no plugin buttons, so its plugin list is empty.
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public class DefaultExtensionModule implements IExtensionModule {
    @Override
    public void onAttachedToExtension(RongExtension extension) {
    }

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        return new ArrayList<>();
    }
}
