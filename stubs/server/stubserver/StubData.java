/*
 * Stand-in for the ads site's data behind its JSON API (which can't be had): the in-memory records
 * that StubServer serves and changes - categories, places, users, ads, favourites, saved searches,
 * conversations and uploaded media - with a small seed so that a fresh start has something to show.
 */
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

final class StubData {

    static final class Category {
        String path, name, placeId, flags, typeId, parent;
        /** typeId as the app reads it: "SEC" for a level with sub-categories, "STR" for a leaf with details, else "". */
        Category(String path, String name, String placeId, String typeId, String flags, String parent) {
            this.path = path; this.name = name; this.placeId = placeId; this.flags = flags;
            this.parent = parent; this.typeId = typeId;
        }
    }

    static final class Place {
        int cityId, suburbId, zipcodeId;
        String city, suburb, zip, country;
        double lat, lon;
        Place(int cityId, String city, int suburbId, String suburb, int zipcodeId, String zip,
              String country, double lat, double lon) {
            this.cityId = cityId; this.city = city; this.suburbId = suburbId; this.suburb = suburb;
            this.zipcodeId = zipcodeId; this.zip = zip; this.country = country; this.lat = lat; this.lon = lon;
        }
        /** The API's integer grid coordinates: degrees times 100000. */
        int vtLat() { return (int) Math.round(lat * 100000); }
        int vtLong() { return (int) Math.round(lon * 100000); }
    }

    static final class Contact {
        int id, typeId;
        String value, country;
        boolean canDelete = true, verified;
    }

    static final class User {
        String cusNo, email, password, securityKey, firstName, lastName, facebookId;
        long elmId;
        boolean commercial, newsletter, reminderAd = true, reminderAbo = true, changePassword;
        int credit;
        long registered;
        final List<Contact> contacts = new ArrayList<>();
        String name() { return (firstName + " " + lastName).trim(); }
    }

    static final class Image {
        int position;
        String number, url, thumbUrl, md5;
    }

    static final class Ad {
        String adNumber, password, headline, text, priceType, catPath, cusNo, mail, phone, contactName;
        String classType = "OF", customerType = "private", status = "active";
        Double price;
        Place place;
        long created, changed;
        final List<Image> images = new ArrayList<>();
        final Map<Integer, String> struct = new LinkedHashMap<>();
        boolean autoPush;
        int autoPushFrequency, countFound, countOpened, countBookmarked;
    }

    static final class Attachment {
        String name, url, type = "image";
    }

    static final class Message {
        String id, senderCusNo, text;
        boolean system;
        long created;
        final LinkedHashSet<String> readBy = new LinkedHashSet<>();
        final List<Attachment> attachments = new ArrayList<>();
    }

    static final class Conversation {
        String id, adNumber, buyerCusNo, sellerCusNo;
        long created, updated;
        final LinkedHashSet<String> blockedBy = new LinkedHashSet<>();
        final LinkedHashSet<String> deletedFor = new LinkedHashSet<>();
        final List<Message> messages = new ArrayList<>();
        String other(String cusNo) { return cusNo.equals(buyerCusNo) ? sellerCusNo : buyerCusNo; }
    }

    static final class SavedSearch {
        long id;
        String owner;
        final Map<String, Object> fields = new LinkedHashMap<>();
    }

    static final class Media {
        /** messageId: for an inbox upload, the id of the reply that will carry it. */
        String name, contentType, md5, messageId;
        byte[] bytes;
    }

    final Map<String, Category> categories = new LinkedHashMap<>();
    final List<Place> places = new ArrayList<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Ad> ads = new LinkedHashMap<>();
    final Map<String, LinkedHashSet<String>> favourites = new HashMap<>();
    final Map<Long, SavedSearch> savedSearches = new LinkedHashMap<>();
    final Map<String, Conversation> conversations = new LinkedHashMap<>();
    final Map<String, Media> media = new HashMap<>();
    final Map<String, String> maintenance = new HashMap<>();
    final Map<String, String> loginTokens = new HashMap<>();
    final Map<String, String> phoneCodes = new HashMap<>();
    final Map<String, String[]> pushRegistrations = new HashMap<>();
    final List<String[]> mails = new ArrayList<>();
    final List<Object[]> npsRatings = new ArrayList<>();
    final LinkedHashSet<String> reservedAdNumbers = new LinkedHashSet<>();
    /** App versions with their release notes (version, title, detail...). */
    final List<String[]> appVersions = new ArrayList<>();
    final List<String[]> reports = new ArrayList<>();
    long nextId = 1000;
    long nextAdNumber = 40000001;
    long nextElmId = 5001;
    long nextCusNo = 100001;

    String newId(String prefix) { return prefix + (nextId++); }

    StubData() {
        seed();
    }

    /** Flags of a category that takes offers and wanted ads from private and commercial sellers. */
    private static final String ALL_TYPES = "PRIVAT,COMERC,OFFER,WANTED";

    /** A path is its parent's path, "_" and its own id ("82_8201"); a top level has sub-categories. */
    private void category(String path, String name, String placeId, String typeId, String flags) {
        int cut = path.lastIndexOf('_');
        categories.put(path, new Category(path, name, placeId, typeId, flags, cut < 0 ? null : path.substring(0, cut)));
    }

    User addUser(String email, String password, String first, String last, boolean commercial) {
        User u = new User();
        u.cusNo = String.valueOf(nextCusNo++);
        u.elmId = nextElmId++;
        u.email = email; u.password = password; u.firstName = first; u.lastName = last;
        u.commercial = commercial;
        u.securityKey = java.util.UUID.randomUUID().toString().replace("-", "");
        u.registered = System.currentTimeMillis() - 400L * 86400000L;
        Contact mail = new Contact();
        mail.id = (int) nextId++; mail.typeId = 74; mail.value = email; mail.country = "AT";
        mail.canDelete = false; mail.verified = true;
        u.contacts.add(mail);
        users.put(u.cusNo, u);
        return u;
    }

    Ad addAd(User owner, String catPath, Place place, String headline, String text, Double price,
             String priceType, String classType, long ageHours) {
        Ad a = new Ad();
        a.adNumber = String.valueOf(nextAdNumber++);
        a.password = java.util.UUID.randomUUID().toString().substring(0, 8);
        a.headline = headline; a.text = text; a.price = price; a.priceType = priceType;
        a.catPath = catPath; a.place = place; a.classType = classType;
        a.created = a.changed = System.currentTimeMillis() - ageHours * 3600000L;
        if (owner != null) {
            a.cusNo = owner.cusNo; a.mail = owner.email; a.contactName = owner.name();
            a.customerType = owner.commercial ? "commercial" : "private";
        }
        ads.put(a.adNumber, a);
        return a;
    }

    private void seed() {
        // The top levels carry the ids that the app names (its category circles and tracking).
        category("82", "Automarkt", "", "SEC", ALL_TYPES);
        category("82_8201", "Gebrauchtwagen", "301", "STR", ALL_TYPES);
        category("82_8202", "Autozubehör", "304", "", ALL_TYPES);
        category("85", "Motorradmarkt", "", "SEC", ALL_TYPES);
        category("85_8501", "Motorräder", "303", "STR", ALL_TYPES);
        category("85_8502", "Helme & Bekleidung", "305", "STR", ALL_TYPES);
        category("60", "Handy & Kommunikation", "", "SEC", ALL_TYPES);
        category("60_6001", "Handys & Telefone", "101", "STR", ALL_TYPES);
        category("72", "Computer", "", "SEC", ALL_TYPES);
        category("72_7201", "Computer & Zubehör", "102", "STR", ALL_TYPES);
        category("66", "Multimedia", "", "SEC", ALL_TYPES);
        category("66_6601", "TV, Audio & Video", "103", "STR", ALL_TYPES);
        category("09", "Haushalt & Möbel", "", "SEC", ALL_TYPES);
        category("09_0901", "Möbel", "201", "", ALL_TYPES);
        category("09_0902", "Haushaltsgeräte", "203", "STR", ALL_TYPES);
        category("18", "Garten & Pflanzen", "", "SEC", ALL_TYPES);
        category("18_1801", "Pflanzen", "202", "", ALL_TYPES);
        category("18_1802", "Gartengeräte", "204", "", ALL_TYPES);
        category("51", "Sport", "", "SEC", ALL_TYPES);
        category("51_5101", "Fahrräder", "302", "", ALL_TYPES);
        category("51_5102", "Sportgeräte", "401", "", ALL_TYPES);
        category("36", "Unterricht & Literatur", "", "SEC", ALL_TYPES);
        category("36_3601", "Bücher", "402", "", ALL_TYPES);
        category("63", "Musik-Equipment", "", "SEC", ALL_TYPES);
        category("63_6301", "Musikinstrumente", "403", "", ALL_TYPES);
        category("48", "Tiermarkt", "", "SEC", ALL_TYPES);
        category("48_4801", "Hunde", "481", "", ALL_TYPES);
        category("48_4802", "Katzen & Kleintiere", "482", "", ALL_TYPES);
        category("27", "Immobilien", "", "SEC", ALL_TYPES);
        category("27_2701", "Mietwohnungen", "501", "STR", ALL_TYPES + ",ONLYUSERSTRUCT");
        category("27_2702", "Häuser zum Kauf", "502", "STR", ALL_TYPES + ",ONLYUSERSTRUCT");
        // Contact ads: offers of private persons only.
        category("53", "Partnerschaften", "", "SEC", "PRIVAT,OFFER");
        category("53_5301", "Sie sucht Ihn", "531", "", "PRIVAT,OFFER");
        category("53_5302", "Er sucht Sie", "532", "", "PRIVAT,OFFER");

        places.add(new Place(1, "Bregenz", 11, "Vorkloster", 6900, "6900", "AT", 47.5031, 9.7471));
        places.add(new Place(2, "Dornbirn", 21, "Hatlerdorf", 6850, "6850", "AT", 47.4125, 9.7417));
        places.add(new Place(3, "Feldkirch", 31, "Tosters", 6800, "6800", "AT", 47.2378, 9.5980));
        places.add(new Place(4, "Bludenz", 41, "", 6700, "6700", "AT", 47.1547, 9.8222));
        places.add(new Place(5, "Hohenems", 51, "", 6845, "6845", "AT", 47.3653, 9.6892));
        places.add(new Place(6, "Lustenau", 61, "", 6890, "6890", "AT", 47.4264, 9.6583));
        places.add(new Place(7, "Götzis", 71, "", 6840, "6840", "AT", 47.3363, 9.6327));
        places.add(new Place(8, "Innsbruck", 81, "Wilten", 6020, "6020", "AT", 47.2692, 11.4041));
        places.add(new Place(9, "Lindau", 91, "", 88131, "88131", "DE", 47.5460, 9.6829));
        places.add(new Place(10, "St. Gallen", 101, "", 9000, "9000", "CH", 47.4245, 9.3767));

        User anna = addUser("anna@example.com", "geheim123", "Anna", "Berger", false);
        User ben = addUser("ben@example.com", "passwort1", "Ben", "Huber", false);
        User shop = addUser("shop@example.com", "laden2024", "Rad", "Laden", true);
        anna.credit = 3;
        shop.credit = 10;

        Place bregenz = places.get(0), dornbirn = places.get(1), feldkirch = places.get(2),
                bludenz = places.get(3), hohenems = places.get(4), lustenau = places.get(5),
                innsbruck = places.get(7);
        addAd(ben, "60_6001", dornbirn, "Smartphone 128 GB, wie neu", "Kaum benutzt, mit Hülle und Ladekabel.", 180.0, "vhb", "OF", 2);
        addAd(ben, "72_7201", dornbirn, "Laptop 15 Zoll", "Funktioniert einwandfrei, Akku hält 4 Stunden.", 350.0, "fp", "OF", 5);
        addAd(ben, "09_0901", bregenz, "Esstisch Eiche mit 4 Stühlen", "Massivholz, Abholung in Bregenz.", 220.0, "vhb", "OF", 9);
        addAd(ben, "18_1801", bregenz, "Tomatenpflanzen zu verschenken", "Junge Pflanzen, selbst gezogen.", null, "zu verschenken", "OF", 20);
        addAd(anna, "36_3601", feldkirch, "Kinderbücher Paket", "20 Bücher für Kinder ab 6 Jahren.", 25.0, "fp", "OF", 30);
        addAd(anna, "66_6601", feldkirch, "Fernseher 55 Zoll", "Bild gestochen scharf, Fernbedienung dabei.", 300.0, "vhb", "OF", 44);
        addAd(anna, "51_5101", feldkirch, "Suche Kinderfahrrad 20 Zoll", "Für meine Tochter, gerne gebraucht.", 60.0, "vhb", "WA", 50);
        addAd(shop, "51_5101", lustenau, "Mountainbike 29 Zoll", "Vom Fachhändler, mit Service.", 890.0, "fp", "OF", 3);
        addAd(shop, "51_5101", lustenau, "E-Bike Citybike", "Reichweite bis 100 km, neuer Akku.", 1490.0, "fp", "OF", 12);
        addAd(shop, "51_5101", lustenau, "Kinderfahrrad 16 Zoll", "Geprüft und eingestellt.", 120.0, "fp", "OF", 26);
        addAd(ben, "82_8201", hohenems, "Kleinwagen, Pickerl neu", "Erstzulassung 2015, 98000 km.", 6900.0, "vhb", "OF", 60);
        addAd(ben, "85_8502", hohenems, "Motorradhelm Größe M", "Einmal getragen.", 90.0, "fp", "OF", 70);
        addAd(anna, "09_0902", bludenz, "Waschmaschine 7 kg", "Läuft, muss abgeholt werden.", 100.0, "vhs", "OF", 80);
        addAd(anna, "51_5102", bludenz, "Skier 170 cm mit Bindung", "Zwei Saisonen gefahren.", 150.0, "vhb", "OF", 90);
        addAd(ben, "63_6301", innsbruck, "Gitarre mit Koffer", "Akustikgitarre, neue Saiten.", 130.0, "vhb", "OF", 100);
        addAd(shop, "27_2701", bregenz, "2-Zimmer-Wohnung zu vermieten", "55 m², Balkon, ab sofort.", 850.0, "fp", "OF", 110);
        addAd(ben, "60_6001", bregenz, "Handy defekt für Bastler", "Display gebrochen.", 0.0, "zu verschenken", "OF", 120);
        addAd(anna, "48_4802", dornbirn, "Kratzbaum für Katzen", "Stabil, 1,5 m hoch, mit Höhle.", 40.0, "vhb", "OF", 15);
        addAd(anna, "53_5302", feldkirch, "Wanderpartnerin gesucht", "Gemeinsam die Berge im Ländle erkunden.", null, "", "OF", 36);
        Ad helmet = ads.get("40000012");
        helmet.struct.put(11, "Gebraucht");
        // Ben's ads can also be answered by phone.
        for (Ad a : ads.values()) if (ben.cusNo.equals(a.cusNo)) a.phone = "0664 1234567";

        Conversation c = new Conversation();
        c.id = newId("c");
        c.adNumber = "40000001";
        c.buyerCusNo = anna.cusNo;
        c.sellerCusNo = ben.cusNo;
        Message m = new Message();
        m.id = newId("m");
        m.senderCusNo = anna.cusNo;
        m.text = "Hallo, ist das Smartphone noch zu haben?";
        m.created = System.currentTimeMillis() / 1000L - 3600;
        m.readBy.add(anna.cusNo);
        c.messages.add(m);
        c.created = c.updated = m.created;
        conversations.put(c.id, c);

        appVersions.add(new String[] {"8.5.0", "Version 8.5.0", "Fehlerbehebungen"});
        appVersions.add(new String[] {"8.5.1", "Version 8.5.1", "Schnellere Suche"});
    }
}
