/*
 * Shows one scrollable block of text over the drawGameBoard background: the rules, developer info,
 * or order info built from application properties. Each show method replaces the text through
 * setText, which resets the paint state and the scroll position. paint first draws a please-wait
 * notice, wraps the text on the following frame, and after that redraws only when needsRedraw is
 * set. onKey scrolls one wrapped line per UP or DOWN, and on FIRE hands MAIN_MENU to
 * game.switchScreen.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class InfoScreen extends Screen
{


    /**
     * 0 shows the wait notice, 1 wraps the text on the next paint, and 2 draws the wrapped lines.
     */
    private int state = 0;
    private int scrollIndex = 0;
    private String text = "NO TEXT";
    private TextWrapper layout = new TextWrapper();

    
    /**
     * True only after showOrderInfo, because setText clears it before the order text is set.
     */
    private boolean orderShown = false;


    public InfoScreen()
    {
        showRules();
    }
    

    private void setText(String text)
    {
        this.text = text;
        // Resetting state makes the next paint wrap the new text again with the current font.
        state = 0;
        scrollIndex = 0;
        orderShown = false;
    }

    
    public final void showRules()
    {  
        setText
        ( 
         "Игра^" +
                 "'Дамские Капризы'." +
                 "^^" +
                 "Цель игры - набрать максимальное количество очков, собирая одноцветные сердца в ряды по 5 или более штук." +
                 "^^" +
                 "Правила " +                 
                 "игры: Вы перемещаете разноцветные сердца, используя джойстик (или цифровые кнопки) из одной ячейки в другую и собираете их в ряд по горизонтали, вертикали или диагонали." +
                 "^^" + 
                 "Когда в ряду оказывается 5 и более сердец одного цвета, то этот ряд исчезает с поля, а Ваши очки увеличиваются. " +
                     "После каждого вашего хода, если Вы не собрали за этот ход линии, телефон помещает на поле три новых сердца в трёх свободных ячейках." +                         
                        "^^" +
                       "Во время игры нажатия на кнопку * показывает счёт. " +
                       "^^" +
                       "Для новичков предусмотрена система обучения: телефон будет играть сам, показывая Вам свои ходы."        +          
                       "^^" +                         
                       "Другие игры смотрите на сайте" +  "^" + 
                       "WAP.SAMPLEGAMES.EXAMPLE"
         );
    }
    

    public final void showDeveloperInfo()
    {   
        setText
        ( 
         "Разработчик игры:" +
                 "^" +
                 "Компания " + 
                 "Sample Games" +
                 "^" + 
                 "^" +
                 "Другие игры смотрите на сайте компании:" +
                 "^" +
                 "wap.samplegames.example" +
                 "^" + 
                 "^" + 
                 "Гонки на машинах и мотоциклах, Шахматы, Шашки, Нарды, Морской бой, карточные и " +
                     "другие игры для Вашего телефона можно скачать с сайта^" +
                 "wap.samplegames.example." +
                 "^" +
                 "^" +
                 "Пробные версии предоставляются бесплатно."
        );    
    }
    

    public final void showOrderInfo()
    {
        String shortNumber = ""  , code = "" , paymentText = "" ;
        
        String number; 
       
        // Each attribute is optional. A missing one leaves an empty string, and a present one is
        // trimmed.
        if ( (number = game.midlet.getAppProperty("Short-Number") ) != null )  shortNumber = number.trim();
        if ( (number = game.midlet.getAppProperty("Code") ) != null         )  code = number.trim();
        if ( (number = game.midlet.getAppProperty("Payment-Text")) != null )  paymentText = number.trim();
        setText
        ( 
         
                 "Хочешь заказать полную версию игры? Отправь SMS с кодом" +
                 "^" +
                 code + 
                 "^" +
                 "На номер" +
                 "^" +
                 shortNumber +
                 "^" + 
                 paymentText +
                 "^" +
                 "Нажмите 0 чтобы" +
                 "^" +  
                 "отправить SMS сейчас."
         ); 
         orderShown = true;
    }

    

    /**
     * Wraps the text at 7/8 of the width in the current font. For example, a width of 176 wraps
     * at 154 pixels.
     */
    private void wrapText(Graphics g)
    {
        layout.w = ((width*7)/8);
        layout.f = g.getFont();
        layout.wrap(text);
    }



    public final void paint(Graphics g)
    {
        // Returning here lets the wait notice reach the screen before the wrapping work happens on
        // the next frame.
        if (state == 0)
        {
           
            Font font = g.getFont();
            drawGameBoard(g);
            g.setColor( 0);
            g.drawString( "Пожалуйста,", width / 2, 20, Graphics.HCENTER | Graphics.TOP);
            g.drawString( "подождите...", width / 2, 20 + font.getHeight() + 2, Graphics.HCENTER | Graphics.TOP);
            state = 1;
            
            return;
        } else
            if (state == 1)
            { wrapText(g); state = 2; }
        
        // After wrapping, nothing is drawn until needsRedraw is set, as onKey does.
        if (! needsRedraw) return;
        needsRedraw = false;
        
        Font font = g.getFont();
        
        drawGameBoard(g);
        
        g.setColor( 0);
        int y = 2;
        // Lines are drawn from scrollIndex down. Indexes past nStrs draw empty strings, so short
        // text leaves blank rows.
        int cnt = scrollIndex;
        // The body runs at least once and stops when y reaches the height, so the last row may be
        // cut off.
        do
        {
            String s = (cnt < layout.nStrs) ?  layout.strs[cnt] : "";
            int w = font.stringWidth(s);
            g.drawString(s, (width-w)/2, y, Graphics.TOP | Graphics.LEFT);
            y += font.getHeight() + 1;
            ++cnt;
        } while (y < height);
    
    }

    public final void onKey(int key)
    {
        switch (key)
        {
            
            case Canvas.FIRE:
                
               game.switchScreen(GameCanvas.MAIN_MENU);
                break;
            case Canvas.UP:
                // UP stops at the first line.
                if (scrollIndex > 0) scrollIndex --;
                break;
            case Canvas.DOWN:
                
                
                // The last line can scroll up to the top but no further. With no lines, nStrs
                // - 1 is -1, so the index stays 0.
                if (scrollIndex < layout.nStrs-1) scrollIndex ++;
                break;
        }
        // Any key, including one not handled above, causes a full redraw on the next paint.
        needsRedraw = true;
        
        System.gc();
    }

}
