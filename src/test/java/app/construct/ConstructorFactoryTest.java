/*
 * Checks how ConstructorFactory builds objects for Gson and how LazyTypeAdapter handles excluded
 * types. The build helpers ask the factory for a constructor of a TypeToken and run it, either
 * with given InstanceCreators or with none. The tests show four paths: a registered creator, a
 * no-arg constructor even when private, a default implementation for collection and map
 * interfaces, and allocation that runs no constructor. The last test reads and writes through
 * LazyTypeAdapter with its two flags on and off.
 */
package app.construct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.InstanceCreator;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.ConcurrentSkipListMap;

import org.junit.Test;

/** The SDK's Gson paths in app/construct: how objects are built, and how excluded types are read and written. */
public class ConstructorFactoryTest {

    /**
     * Has only a private no-arg constructor; the "untitled" initializer shows whether that
     * constructor ran.
     */
    static class Book {
        String title = "untitled";
        private Book() {
        }
    }

    /**
     * Has no no-arg constructor, so the factory cannot call one; the initializer 7 shows whether
     * any constructor ran.
     */
    static class Chapter {
        int index = 7;
        Chapter(int index) {
            this.index = index;
        }
    }

    private static Object build(ConstructorFactory factory, TypeToken<?> token) {
        return factory.newConstructor(token).construct();
    }

    /**
     * An empty creator map leaves only the factory's own paths.
     */
    private static Object build(TypeToken<?> token) {
        return build(new ConstructorFactory(Collections.<Type, InstanceCreator<?>>emptyMap()), token);
    }

    @Test
    public void registeredCreatorsBuildTheObjectForTheExactTypeThenForTheRawClass() {
        final List<String> forStrings = new ArrayList<>();
        final Chapter made = new Chapter(3);
        Type stringList = new TypeToken<List<String>>() { }.getType();
        Map<Type, InstanceCreator<?>> creators = new HashMap<>();
        creators.put(stringList, type -> forStrings);
        creators.put(Chapter.class, type -> made);
        ConstructorFactory factory = new ConstructorFactory(creators);

        assertSame(forStrings, build(factory, new TypeToken<List<String>>() { }));
        // List<Integer> is not the registered List<String> type and no creator is registered for
        // plain List, so the default collection, an ArrayList, is built.
        assertTrue(build(factory, new TypeToken<List<Integer>>() { }) instanceof ArrayList);
        // Chapter.class is registered as it stands, so the creator's prepared object comes back,
        // not a new one.
        assertSame(made, build(factory, TypeToken.get(Chapter.class)));
    }

    @Test
    public void aClassWithANoArgConstructorIsBuiltByIt() {
        Book book = (Book) build(TypeToken.get(Book.class));
        // The title keeps its initializer value, which shows the private constructor was called.
        assertEquals("untitled", book.title);
    }

    @Test
    public void interfacesGetTheDefaultCollectionOrMap() {
        assertEquals(TreeSet.class, build(new TypeToken<SortedSet<String>>() { }).getClass());
        Object policies = build(new TypeToken<EnumSet<RetentionPolicy>>() { });
        // The EnumSet is built empty for the element type taken from the type argument,
        // RetentionPolicy.
        assertTrue(policies instanceof EnumSet && ((EnumSet<?>) policies).isEmpty());
        assertEquals(LinkedHashSet.class, build(new TypeToken<Set<String>>() { }).getClass());
        assertEquals(ArrayDeque.class, build(new TypeToken<Queue<String>>() { }).getClass());
        assertEquals(ArrayList.class, build(new TypeToken<Collection<String>>() { }).getClass());
        assertEquals(ConcurrentSkipListMap.class, build(new TypeToken<ConcurrentNavigableMap<String, String>>() { }).getClass());
        assertEquals(ConcurrentHashMap.class, build(new TypeToken<ConcurrentMap<String, String>>() { }).getClass());
        assertEquals(TreeMap.class, build(new TypeToken<SortedMap<String, String>>() { }).getClass());
        assertEquals(LinkedHashMap.class, build(new TypeToken<Map<Integer, String>>() { }).getClass());
        // The key type decides the map: String keys give Gson's LinkedTreeMap, while the Integer
        // keys above give a LinkedHashMap.
        assertEquals(LinkedTreeMap.class, build(new TypeToken<Map<String, String>>() { }).getClass());
    }

    @Test
    public void aClassWithoutNoArgConstructorIsAllocatedWithoutRunningOne() {
        Chapter chapter = (Chapter) build(TypeToken.get(Chapter.class));
        // index is 0, not 7 or 3: field initializers run only inside a constructor, and this
        // object was allocated without one.
        assertEquals(0, chapter.index);
    }

    @Test
    public void excludedTypesAreSkippedOnReadAndWrittenAsNull() throws Exception {
        Gson gson = new Gson();
        TypeToken<Book> token = TypeToken.get(Book.class);
        // With both flags true the adapter leaves the type out on reading and on writing.
        LazyTypeAdapter<Book> excluded = new LazyTypeAdapter<>(gson.excluder(), true, true, gson, token);
        JsonReader in = new JsonReader(new StringReader("[{\"title\":\"A\",\"tags\":[1,{\"x\":2}]},\"next\"]"));
        in.beginArray();
        // The whole first element, with its nested array and object, is consumed and yields null;
        // the next token being "next" proves nothing was left behind.
        assertNull(excluded.read(in));
        assertEquals("next", in.nextString());
        Book book = gson.fromJson("{\"title\":\"B\"}", Book.class);
        // Writing an excluded object gives the JSON literal null.
        assertEquals("null", excluded.toJson(book));

        // With both flags false the adapter defers to Gson's normal handling, so the title
        // survives both ways.
        LazyTypeAdapter<Book> kept = new LazyTypeAdapter<>(gson.excluder(), false, false, gson, token);
        assertEquals("A", kept.fromJson("{\"title\":\"A\"}").title);
        assertEquals("{\"title\":\"B\"}", kept.toJson(book));
    }
}
