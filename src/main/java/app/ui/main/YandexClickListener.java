/*
 * Binds the bottom sheet's Yandex Music button to its app package and web search.
 */
package app.ui.main;

public final class YandexClickListener extends ServiceClickListener
{
    public YandexClickListener(BottomSheetFragment host)
    {
        super(host, "Yandex Music", "ru.yandex.music", "https://music.yandex.ru/search?text=");
    }
}
