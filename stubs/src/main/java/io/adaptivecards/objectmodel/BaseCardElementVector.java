// Stand-in for the Adaptive Cards renderer (io.adaptivecards), written from the app's calls: the ordered body of a card.
package io.adaptivecards.objectmodel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BaseCardElementVector implements Iterable<BaseCardElement> {
    private final List<BaseCardElement> elements = new ArrayList<>();

    public int size() {
        return elements.size();
    }

    public BaseCardElement get(int index) {
        return elements.get(index);
    }

    public void add(BaseCardElement element) {
        elements.add(element);
    }

    public void clear() {
        elements.clear();
    }

    @Override
    public Iterator<BaseCardElement> iterator() {
        return elements.iterator();
    }
}
