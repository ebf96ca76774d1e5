/*
 * Binds the found-song screen's VK button to VK's package and audio search.
 */
package app.ui.main;

public final class VkButtonListener extends ServiceButtonListener
{
    public VkButtonListener(FoundAvailableFragment host)
    {
        super(host, "VK", "com.vkontakte.android", "https://vk.com/audio?q=");
    }
}
