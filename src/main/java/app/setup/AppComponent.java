/*
 * Builds the app's object graph by hand: each dependency becomes a singleton-wrapped provider, and
 * later providers receive earlier ones as constructor arguments, so construction order follows the
 * dependency order. Two DelegateProviders, sessionRef and taskRef, are created empty and handed to
 * factories before their targets exist. Each is then assigned once a provider for it has been
 * built, which lets the graph contain cycles. The public fields keep those two delegates, the
 * context holder and the root provider, which yields the PackManager.
 */
package app.setup;

public final class AppComponent {
   public final core.DelegateProvider sessionRef, taskRef;
   public final ContextProvider contextHolder;
   public final core.Provider rootProvider;

   public AppComponent(LocalTestingConfig testingConfig) {

      contextHolder = new ContextProvider(testingConfig);

      core.Provider versionProvider = core.Providers.singleton(new ValueFactory(contextHolder, 1));


      core.Provider settingsProvider = core.Providers.singleton(new PairFactory(contextHolder, versionProvider, 0));

      core.Provider clockProvider = core.Providers.singleton(com.bumptech.glide.h_2.J);

      core.Provider loggerProvider = core.Providers.singleton(com.bumptech.glide.g_2.z);

      core.Provider cacheProvider = core.Providers.singleton(new TripleFactory(settingsProvider, versionProvider, loggerProvider, 1));

      core.Provider storageProvider = core.Providers.singleton(new TripleFactory(contextHolder, clockProvider, cacheProvider, 0));

      core.Provider threadProvider = core.Providers.singleton(new HelperFactory(contextHolder, 1));

      // Created empty so that requestProvider, readerProvider and the other factories below can
      // hold it now; its delegate stays null until dirProvider is assigned further down.
      this.sessionRef = new core.DelegateProvider();

      core.Provider timeProvider = core.Providers.singleton(defaults.DefaultProviders.TIME);

      core.Provider requestProvider = core.Providers.singleton(new request.RequestFactory(settingsProvider, this.sessionRef,
         clockProvider, timeProvider));

      // Same deferral as sessionRef; it points nowhere until commandProvider is assigned to it
      // below.
      this.taskRef = new core.DelegateProvider();

      core.Provider readerProvider =
         core.Providers.singleton(new ReaderFactory(settingsProvider, this.sessionRef, this.taskRef, clockProvider,
            cacheProvider));

      core.Provider idProvider = core.Providers.singleton(new ValueFactory(settingsProvider, 2));

      core.Provider versionExtractorProvider =
         core.Providers.singleton(new HelperFactory(settingsProvider, 0));

      core.Provider metaProvider =
         core.Providers.singleton(new MetadataFactory(settingsProvider, this.sessionRef, requestProvider,
            timeProvider, clockProvider, loggerProvider, cacheProvider));

      core.Provider handlerProvider =
         core.Providers.singleton(new PairFactory(settingsProvider, this.sessionRef, 1));

      core.Provider postProvider =
         core.Providers.singleton(new PostProcessorFactory(settingsProvider, this.sessionRef, requestProvider, timeProvider,
            clockProvider));

      core.Provider networkProvider = core.Providers.singleton(new ValueFactory(this.sessionRef, 0));

      // With kind 1, FactoryProvider builds an UpdateDispatcher and reads its arguments by
      // position: Settings from requestProvider, SessionManager from settingsProvider,
      // AsyncExecutor from networkProvider and Clock from loggerProvider.
      core.Provider consumerProvider = core.Providers.singleton(new FactoryProvider(requestProvider, settingsProvider,
         networkProvider, loggerProvider, 1));

      core.Provider channelProvider = core.Providers.singleton(new ChannelFactory(requestProvider, this.sessionRef, readerProvider,
         idProvider, versionExtractorProvider, metaProvider, handlerProvider, postProvider,
         consumerProvider));

      core.Provider taskProvider = core.Providers.singleton(com.bumptech.glide.h_2.I);

      core.Provider eventProvider = core.Providers.singleton(events.Events.EVENT_PROVIDER);

      core.Provider commandProvider =
         core.Providers.singleton(new ItemMenuBinding(contextHolder, requestProvider, channelProvider,
            this.sessionRef, clockProvider, taskProvider, timeProvider, eventProvider,
            cacheProvider));

      // a delegate may only be set once
      if (this.taskRef.delegate != null) {
         throw new IllegalStateException();
      }
      // taskRef must resolve to commandProvider before anything asks it for a value; queueProvider
      // below depends on it.
      this.taskRef.delegate = commandProvider;

      // CacheFileFactory reads these arguments by position: threadProvider supplies the directory
      // name, taskRef the PackCache, clockProvider the settings, versionProvider the IoHelper,
      // timeProvider the lazily wrapped executor and cacheProvider the logger.
      core.Provider queueProvider = core.Providers.singleton(new CacheFileFactory(threadProvider, this.taskRef,
         clockProvider, contextHolder, versionProvider, timeProvider, cacheProvider, 0));

      core.Provider dirProvider =
         core.Providers.singleton(new storage.StorageFactory(contextHolder, storageProvider, queueProvider, 3));

      if (this.sessionRef.delegate != null) {
         throw new IllegalStateException();
      }
      // This closes a cycle. dirProvider reaches commandProvider through queueProvider and
      // taskRef, and commandProvider itself holds sessionRef. Until this assignment the delegate
      // field is null, so sessionRef must not be resolved any earlier.
      this.sessionRef.delegate = dirProvider;

      core.Provider appProvider = core.Providers.singleton(new appinfo.AppInfoFactory(contextHolder, 8));

      core.Provider batchProvider =
         core.Providers.singleton(new BatchFactory(settingsProvider, this.sessionRef, this.taskRef,
            appProvider, requestProvider, clockProvider, taskProvider, timeProvider, loggerProvider,
            cacheProvider));

      core.Provider textProvider =
         core.Providers.singleton(new PairFactory(batchProvider, contextHolder, 2));

      core.Provider appProvider1 = core.Providers.singleton(new notification.NotifierProviderFactory(contextHolder, 8));

      // With kind 0, FactoryProvider builds a PackManager from the context, with settingsProvider
      // as SessionManager, batchProvider as PackInstaller and appProvider1 as NotifierFactory.
      this.rootProvider =
         core.Providers.singleton(new FactoryProvider(contextHolder, settingsProvider, batchProvider,
            appProvider1, 0));
   }
}
