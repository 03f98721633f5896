package jp.co.sysalia.android;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 
 * 외부 코드에 전달하기 위한 이벤트 리스너를 관리 한다. 리스너 add / delete 에 대한쓰레드 safe 한 메서드 제공 및 해당 리스너에게 일괄적으로
 * callback event 를 보낼 수 있음.
 * 
 * @param <T>
 */
public class ListenerPool<T> {
  /**
   * Every access goes through this synchronized wrapper; compound check-then-act steps must also
   * lock on this list itself.
   */
  private final List<T> mListeners = Collections
      .synchronizedList(new LinkedList<T>());

  /**
   * register new listener
   * 
   * @param listener
   * @return true if listener has been added.
   */
  public boolean add(T listener) {
    // Holding the list's lock makes contains and add one atomic step, so two threads cannot both
    // add the same listener.
    synchronized (mListeners) {
      return (false == contains(listener)) && mListeners.add(listener);
    }
  }

  /**
   * unregister listener
   * 
   * @param listener
   * @return true if listener has been removed. false if listener is not exist.
   */
  public boolean remove(T listener) {
    return mListeners.remove(listener);
  }

  /**
   * is listener alread registed ?
   * 
   * @param listener
   * @return return true if listener is exist.(not null && already registered)
   */
  public boolean contains(T listener) {
    return mListeners.contains(listener);
  }

  /**
   * 
   * notify to listeners
   */
  public <E> void notifyAll(Callback<T, E> callback, E param) {
    // Iterating a snapshot lets callbacks add or remove listeners without a
    // ConcurrentModificationException on the live list.
    List<T> _listeners = new LinkedList<T>(mListeners);

    for (T listener : _listeners) {

      // A listener removed after the snapshot was taken is skipped, so removal takes effect even
      // during notification.
      if (true == contains(listener)) {
        callback.call(listener, param);
      }
    }
  }

  public interface Callback<T, E> {
    public void call(T listener, E param);
  }
}
