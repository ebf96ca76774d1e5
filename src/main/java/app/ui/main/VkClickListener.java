/*
 * Binds the bottom sheet's VK button to VK's package and audio search.
 */
package app.ui.main;

public final class VkClickListener extends ServiceClickListener
{
    public VkClickListener(BottomSheetFragment host)
    {
        super(host, "VK", "com.vkontakte.android", "https://vk.com/audio?q=");
    }
}
