/*
 * Binds the found-song screen's Yandex Music button to its app package and web search.
 */
package app.ui.main;

public final class YandexButtonListener extends ServiceButtonListener
{
    public YandexButtonListener(FoundAvailableFragment host)
    {
        super(host, "Yandex Music", "ru.yandex.music", "https://music.yandex.ru/search?text=");
    }
}
