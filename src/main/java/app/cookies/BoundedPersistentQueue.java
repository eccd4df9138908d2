package app.cookies;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.NoSuchElementException;

/**
 * Bounded queue with persistent buffer.
 * 
 * The buffer is stored in a file and restored when the queue is created. If
 * the buffer exceeds its capacity, the oldest items are polled out of it.
 */
public final class BoundedPersistentQueue
{

  /**
   * Capacity of bounded queue.
   * If size of buffer exceeds capacity, oldest items are polled out of buffer.
   */
  public final int capacity;

  /**
   * Linked list which stores items in buffer.
   * Contains all objects added to buffer, this list is persistently stored in file {@link file}.
   */
  public final LinkedList items;

  /**
   * Comparator used to match items of the buffer.
   */
  public final Comparator comparator;

  /**
   * Stores file containing serialized form of buffer.
   */
  public final File file;


  /**
   * Constructor for {@link BoundedPersistentQueue}.
   * 
   * @param capacity
   *          maximum number of items in buffer.
   * @param directory
   *          specifies the path to which the buffer is written and read
   * @param comparator
   *          specifies the {@link Comparator} for comparing objects inserted to buffer
   */
  public BoundedPersistentQueue(final int capacity, final File directory, final EntrySerializer comparator) throws IOException {
    this.capacity = capacity;

    items = new LinkedList();
    this.comparator = comparator;
    directory.mkdirs();
    file = new File(directory.getAbsolutePath()
                        + File.separator + ".buffer.ser");

    // First run writes an empty stream, so the read below finds a valid header.
    if (!file.exists()) {
      file.createNewFile(); // may throw IOException
      save();
    }

    if (file.exists()) {
      // read buffer completely from the serialized file
      synchronized (items) {
        items.clear();
        // binding resources to 'in' outside of try-catch is necessary so
        // they can be closed in 'finally'
        ObjectInputStream in = null;
        try {
          in = new ObjectInputStream(new FileInputStream(file));
          while (in != null) {
            // Reads until a null entry or end of file; on any other error the items read so far
            // are kept.
            Object tmp = in.readObject();
            if (tmp == null) {
              break;
            }
            items.add(tmp);
          }
        } catch (EOFException e) {
          // done reading buffer
        } catch (Exception e) {
          e.printStackTrace();
        } finally {
          if (in != null) {
            try {
              in.close();
            } catch (IOException ignored) {
              ignored.printStackTrace();
            }
          }
        }
      }
    }
  }

  /**
   * Used for adding new items to the {@link BoundedPersistentQueue}.
   * 
   * @param object
   *          new object
   */
  public final void add(final TimedEntry object) {
    synchronized (items) {
      // Neither bounds the buffer nor saves it; push does both.
      items.add(object);
    }
  }

  /**
   * Retrieves and removes the object at head of the {@link BoundedPersistentQueue}.
   * 
   * @param old
   *          existing object
   * @return compared object
   */
  public final Object poll(final TimedEntry old) {
    synchronized (items) {
      if (items.size() <= 0) {
        return null;
      }
      // A null old removes the head unconditionally. Otherwise the head goes only if the
      // comparator matches it, so a non-null old needs a comparator.
      if (old == null || comparator.compare(items.get(0), old) == 0) {
        return items.remove(0);
      }
      return null;
    }
  }

  /**
   * Removes the last item in list {@link items}.
   */
  public final void removeLast() {
    synchronized (items) {
      // Throws IndexOutOfBoundsException on an empty buffer; push calls this only after
      // isLastMatching found a last item.
      items.remove(items.size() - 1);
    }
  }

  /**
   * Checks if last item in list {@link items} matches given {@link TimedEntry object}.
   * 
   * @param object
   *          {@link TimedEntry object} to check with
   * @return <code>true<code> if last item in list matches given {@link TimedEntry object}, <code>false<code> otherwise
   */
  public final boolean isLastMatching(final TimedEntry object) {
    if (comparator == null) {
      return false;
    }
    synchronized (items) {
      if (items.size() <= 0) {
        return false;
      }
      if (comparator.compare(items.get(items.size() - 1), object) == 0) {
        return true;
      }
      return false;
    }
  }

  /**
   * Retrieves, but does not remove, the object at head of the {@link BoundedPersistentQueue}.
   * Throws {@link NoSuchElementException} if the buffer is empty.
   * 
   * @return {@link Object}
   */
  public final synchronized Object peek() {
    if (items.size() <= 0) {
      throw new NoSuchElementException();
    }

    return items.get(0);
  }

  /**
   * Removes the object at head of the {@link BoundedPersistentQueue} if it matches the given one.
   * Throws {@link NoSuchElementException} if the buffer is empty.
   * 
   * @param old
   *          existing object
   */
  public final synchronized void remove(final TimedEntry old) {
    synchronized (items) {
      if (items.size() <= 0) {
        throw new NoSuchElementException();
      }
      // The file is rewritten only when the head was actually removed.
      if (null != poll(old)) {
        save();
      }
    }
  }

  /**
   * Appends the object to the end of the {@link BoundedPersistentQueue}, replacing a matching last item.
   * 
   * @param object
   *          new object
   */
  public final synchronized void push(final TimedEntry object) {
    // Locks on items are reentrant, so the nested helper calls do not block.
    synchronized (items) {
      // A matching last entry is replaced rather than duplicated.
      if (isLastMatching(object)) {
        removeLast();
      }

      // remove oldest values if space is not enough
      while (items.size() > capacity) {
        // Trimming runs before the add, so the buffer settles at capacity + 1 items. With capacity
        // 3 and three items, a push gives four.
        poll(null);
      }

      add(object);
      save();
    }
  }

  /**
   * Method for saving the {@link BoundedPersistentQueue} to the buffer file.
   */
  public final void save() {
    try{
      synchronized (items) {
        // A fresh stream per save keeps exactly one stream header at the start of the file, as the
        // constructor expects.
        ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
        Iterator i = items.iterator();
        while (i.hasNext()) {
          Object item = i.next();
          out.writeObject(item);
        }
        out.flush();
        out.close();
      }
    } catch(IOException e){
      e.printStackTrace();
    }
  }
}
