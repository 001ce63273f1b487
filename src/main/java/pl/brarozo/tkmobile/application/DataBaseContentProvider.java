/*
 * Supplies the ActiveAndroid setup for the app's SQLite store: it lists every model class that
 * ActiveAndroid should map to a table, names the database file, and sets the schema version. The
 * library builds its configuration by calling getConfiguration on this provider. Any model class
 * that is persisted through ActiveAndroid has to be registered here. The database name and version
 * must stay in step with the database already installed on devices, otherwise stored data is lost
 * or never upgraded.
 */
package pl.brarozo.tkmobile.application;

import com.activeandroid.Configuration;
import com.activeandroid.content.ContentProvider;

import pl.brarozo.tkmobile.model.Pracownik;
import pl.brarozo.tkmobile.model.StatWskSkutKolor;
import pl.brarozo.tkmobile.model.przewoznik.Przewoznik;
import pl.brarozo.tkmobile.model.przewoznik.PrzewoznikKurs;
import pl.brarozo.tkmobile.model.przewoznik.PrzewoznikLinia;
import pl.brarozo.tkmobile.model.przewoznik.PrzewoznikOplataDod;
import pl.brarozo.tkmobile.model.przewoznik.PrzewoznikOplataPrzewoz;
import pl.brarozo.tkmobile.model.przewoznik.PrzewoznikPrzyczynaSpisOplataPrzewoz;
import pl.brarozo.tkmobile.model.przewoznik.PrzewoznikPrzystanek;
import pl.brarozo.tkmobile.model.przewoznik.PrzewoznikPrzystanekEx;
import pl.brarozo.tkmobile.model.przewoznik.PrzewoznikRodzajeKontroli;
import pl.brarozo.tkmobile.model.slowniki.DniSwieta;
import pl.brarozo.tkmobile.model.slowniki.Kod;
import pl.brarozo.tkmobile.model.slowniki.TypDokumentu;
import pl.brarozo.tkmobile.modules.config.model.Config;
import pl.brarozo.tkmobile.modules.config.model.EOdkPrintRegulation;
import pl.brarozo.tkmobile.modules.config.model.EOdkPrintSection1;
import pl.brarozo.tkmobile.modules.config.model.EOdkPrintSection2;
import pl.brarozo.tkmobile.modules.ek.model.EkKarta;
import pl.brarozo.tkmobile.modules.ek.model.EkKontrola;
import pl.brarozo.tkmobile.modules.ek.model.EkKontroler;
import pl.brarozo.tkmobile.modules.ek.model.EkOplata;
import pl.brarozo.tkmobile.modules.ek.model.EkReport;
import pl.brarozo.tkmobile.modules.ek.model.Mandat;
import pl.brarozo.tkmobile.modules.ek.model.RodzajKontroli;
import pl.brarozo.tkmobile.modules.eodk.model.EOdkDropData;
import pl.brarozo.tkmobile.modules.eodk.model.EOdkItem;
import pl.brarozo.tkmobile.modules.eodk.model.EOdkPersonDataSourceItem;
import pl.brarozo.tkmobile.modules.eodk.model.EOdkPersonNoDataReasonItem;
import pl.brarozo.tkmobile.modules.statistics.model.StatisticsItem;
import pl.brarozo.tkmobile.modules.statistics.model.StatisticsPrzewoznik;
import pl.brarozo.tkmobile.modules.statistics.model.StatisticsWorkTime;

public class DataBaseContentProvider extends ContentProvider {
    /**
     * The on-disk file name; changing it makes the app open a new, empty database, and the data in
     * the old file stays behind.
     */
    private final String dbFileName = "kontroler.db";

    @Override
    protected Configuration getConfiguration(){
        // Builds on the provider's context, which the library needs to locate the database file.
        Configuration.Builder builder = new Configuration.Builder(getContext());

        // Only the classes listed here are mapped by this configuration; a model left out gets no
        // table from it, and reading or writing that model then fails at runtime.
        builder.addModelClasses(
                Config.class,
                Kod.class,
                Pracownik.class,
                Mandat.class,
                Przewoznik.class,
                PrzewoznikLinia.class,
                PrzewoznikKurs.class,
                PrzewoznikPrzystanek.class,
                PrzewoznikPrzystanekEx.class,
                EkKarta.class,
                EkKontrola.class,
                EkKontroler.class,
                EkOplata.class,
                RodzajKontroli.class,
                PrzewoznikRodzajeKontroli.class,
                EkReport.class,
                EOdkItem.class,
                PrzewoznikOplataDod.class,
                PrzewoznikOplataPrzewoz.class,
                TypDokumentu.class,
                EOdkPersonDataSourceItem.class,
                EOdkPersonNoDataReasonItem.class,
                EOdkDropData.class,
                PrzewoznikPrzyczynaSpisOplataPrzewoz.class,
                DniSwieta.class,
                EOdkPrintRegulation.class,
                EOdkPrintSection1.class,
                EOdkPrintSection2.class,
                StatisticsItem.class,
                StatWskSkutKolor.class,
                StatisticsPrzewoznik.class,
                StatisticsWorkTime.class
        );

        builder.setDatabaseName(dbFileName);
        // Raise this number whenever the schema changes, because SQLite only runs its upgrade path
        // when the configured version is higher than the version stored in the existing file.
        builder.setDatabaseVersion(46);
        // The returned Configuration carries the model list, the file name and the version set
        // above.
        return builder.create();
    }
}
